package com.peldevo.android;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int g1=0x7f020000;
        public static final int g2=0x7f020001;
        public static final int g3=0x7f020002;
        public static final int g4=0x7f020003;
        public static final int g5=0x7f020004;
        public static final int g6=0x7f020005;
        public static final int g7=0x7f020006;
        public static final int icon=0x7f020007;
    }
    public static final class id {
        public static final int ImageButton00=0x7f060003;
        public static final int ImageButton01=0x7f060002;
        public static final int ImageButton02=0x7f060001;
        public static final int ImageButton03=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int monkeyno=0x7f040000;
        public static final int sand_and_sun_short=0x7f040001;
        public static final int v_greatjob=0x7f040002;
        public static final int v_greatwork=0x7f040003;
        public static final int v_supercool=0x7f040004;
        public static final int v_welldone=0x7f040005;
        public static final int v_youdidit=0x7f040006;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}

/*
 * Holds the int resource IDs for the app's animation resources, one constant per entry, which code
 * passes to Android calls such as AnimationUtils.loadAnimation. Each value follows the platform's
 * 0xPPTTEEEE layout: 0x7f is the app package, 0x04 is this resource type, and the low 16 bits are
 * the entry index.
 */
package com.brivivik.ecard;

public final class R$anim {
        public static final int abc_fade_in=0x7f040000;
        public static final int abc_fade_out=0x7f040001;
        public static final int abc_slide_in_bottom=0x7f040002;
        public static final int abc_slide_in_top=0x7f040003;
        public static final int abc_slide_out_bottom=0x7f040004;
        public static final int abc_slide_out_top=0x7f040005;
        public static final int dialog_enter_anim=0x7f040006;
        public static final int dialog_exit_anim=0x7f040007;
        public static final int dialoghide=0x7f040008;
        public static final int dialogshow=0x7f040009;
        public static final int menuhide=0x7f04000a;
        public static final int menushow=0x7f04000b;
        /**
         * Entries are numbered 0x0000 to 0x0011 in name order. For example, push_bottom_in at
         * 0x7f04000c is entry 12.
         */
        public static final int push_bottom_in=0x7f04000c;
        public static final int push_bottom_out=0x7f04000d;
        public static final int slide_in_from_bottom=0x7f04000e;
        public static final int slide_in_from_top=0x7f04000f;
        public static final int slide_out_to_bottom=0x7f040010;
        public static final int slide_out_to_top=0x7f040011;
    }

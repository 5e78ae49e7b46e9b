/*
 * Holds the boolean resource IDs under type byte 0x0a, which are read through calls such as
 * Resources.getBoolean.
 */
package com.brivivik.ecard;

public final class R$bool {
        public static final int abc_action_bar_embed_tabs_pre_jb=0x7f0a0000;
        public static final int abc_action_bar_expanded_action_views_exclusive=0x7f0a0001;
        public static final int abc_config_actionMenuItemAllCaps=0x7f0a0005;
        /**
         * This entry is 0x0004. It sits numerically between showMenuShortcutsWhenKeyboardPresent
         * at 0x0003 and actionMenuItemAllCaps at 0x0005, although the listing places it elsewhere.
         */
        public static final int abc_config_allowActionMenuItemTextWithIcon=0x7f0a0004;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f0a0003;
        public static final int abc_split_action_bar_is_narrow=0x7f0a0002;
    }

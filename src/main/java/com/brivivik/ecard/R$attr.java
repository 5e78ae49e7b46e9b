/*
 * Holds the int IDs for custom XML attributes under type byte 0x01, from 0x7f010000 to 0x7f0100ba.
 * Android resolves these IDs when it inflates layouts and reads styles, for example through
 * obtainStyledAttributes. Each value must therefore match the compiled resource table, or a lookup
 * reads the wrong attribute. Fields are listed alphabetically, but related attributes share
 * consecutive indexes, so one numeric run is often scattered across the listing. Each field is a
 * constant set by a literal, so Java copies its value into every class that references it at
 * compile time. A changed value takes effect only after those classes are rebuilt.
 */
package com.brivivik.ecard;

public final class R$attr {
        /**
         * The actionBar fields, together with actionOverflowButtonStyle at 0x1d, fill indexes 0x1a
         * through 0x23. actionBarTabStyle at 0x1a is the lowest of them, although it is listed in
         * the middle.
         */
        public static final int actionBarDivider=0x7f010022;
        public static final int actionBarItemBackground=0x7f010023;
        public static final int actionBarSize=0x7f010021;
        public static final int actionBarSplitStyle=0x7f01001f;
        public static final int actionBarStyle=0x7f01001e;
        public static final int actionBarTabBarStyle=0x7f01001b;
        public static final int actionBarTabStyle=0x7f01001a;
        public static final int actionBarTabTextStyle=0x7f01001c;
        public static final int actionBarWidgetTheme=0x7f010020;
        public static final int actionButtonStyle=0x7f010029;
        public static final int actionDropDownStyle=0x7f01005a;
        /**
         * showAsAction, actionLayout, actionViewClass and actionProviderClass take 0x60, 0x61,
         * 0x62 and 0x63. The alphabetical listing splits this run across the file.
         */
        public static final int actionLayout=0x7f010061;
        public static final int actionMenuTextAppearance=0x7f010024;
        public static final int actionMenuTextColor=0x7f010025;
        /**
         * The thirteen actionMode fields form the block 0x4d through 0x59. actionModeStyle is
         * listed last but holds the lowest index, 0x4d.
         */
        public static final int actionModeBackground=0x7f01004f;
        public static final int actionModeCloseButtonStyle=0x7f01004e;
        public static final int actionModeCloseDrawable=0x7f010051;
        public static final int actionModeCopyDrawable=0x7f010053;
        public static final int actionModeCutDrawable=0x7f010052;
        public static final int actionModeFindDrawable=0x7f010057;
        public static final int actionModePasteDrawable=0x7f010054;
        public static final int actionModePopupWindowStyle=0x7f010059;
        public static final int actionModeSelectAllDrawable=0x7f010055;
        public static final int actionModeShareDrawable=0x7f010056;
        public static final int actionModeSplitBackground=0x7f010050;
        public static final int actionModeStyle=0x7f01004d;
        public static final int actionModeWebSearchDrawable=0x7f010058;
        public static final int actionOverflowButtonStyle=0x7f01001d;
        public static final int actionProviderClass=0x7f010063;
        public static final int actionViewClass=0x7f010062;
        public static final int activityChooserViewStyle=0x7f01007f;
        /**
         * allowSingleTap at 0xab and animateOnClick at 0xac end the block 0xa6 to 0xac. That block
         * starts with handle, content, orientation, collapsedOffset and expandedOffset.
         */
        public static final int allowSingleTap=0x7f0100ab;
        public static final int animateOnClick=0x7f0100ac;
        /**
         * background at 0x42 is followed by backgroundStacked at 0x43 and backgroundSplit at 0x44.
         * This is the reverse of their listed order. All three fall inside the consecutive run
         * from title at 0x38 to paddingEnd at 0x4c.
         */
        public static final int background=0x7f010042;
        public static final int backgroundSplit=0x7f010044;
        public static final int backgroundStacked=0x7f010043;
        public static final int buttonBarButtonStyle=0x7f01002b;
        public static final int buttonBarStyle=0x7f01002a;
        public static final int buttonColor=0x7f010096;
        /**
         * The civ_ fields hold the four highest indexes, 0xb7 to 0xba. civ_fill_color at
         * 0x7f0100ba is the largest ID in this class.
         */
        public static final int civ_border_color=0x7f0100b8;
        public static final int civ_border_overlay=0x7f0100b9;
        public static final int civ_border_width=0x7f0100b7;
        public static final int civ_fill_color=0x7f0100ba;
        public static final int collapsedOffset=0x7f0100a9;
        public static final int content=0x7f0100a7;
        public static final int cornerRadius=0x7f010099;
        public static final int customNavigationLayout=0x7f010045;
        public static final int disableChildrenWhenDisabled=0x7f010067;
        public static final int displayOptions=0x7f01003b;
        public static final int divider=0x7f010041;
        public static final int dividerHorizontal=0x7f01002e;
        public static final int dividerPadding=0x7f010069;
        public static final int dividerVertical=0x7f01002d;
        /**
         * drag_edge, horizontalSwipeOffset, verticalSwipeOffset and show_mode share the
         * consecutive indexes 0x81 to 0x84.
         */
        public static final int drag_edge=0x7f010081;
        public static final int dropDownListViewStyle=0x7f010034;
        public static final int dropdownListPreferredItemHeight=0x7f01005b;
        public static final int expandActivityOverflowButtonDrawable=0x7f01007e;
        public static final int expandedOffset=0x7f0100aa;
        /**
         * The fab_ fields span 0x85 to 0x94. Numeric order differs from the listing:
         * fab_addButtonColorPressed at 0x8d comes before fab_addButtonColorNormal at 0x8e.
         */
        public static final int fab_addButtonColorNormal=0x7f01008e;
        public static final int fab_addButtonColorPressed=0x7f01008d;
        public static final int fab_addButtonPlusIconColor=0x7f010090;
        public static final int fab_addButtonSize=0x7f01008f;
        public static final int fab_addButtonStrokeVisible=0x7f010091;
        public static final int fab_colorDisabled=0x7f010086;
        public static final int fab_colorNormal=0x7f010087;
        public static final int fab_colorPressed=0x7f010085;
        public static final int fab_expandDirection=0x7f010094;
        public static final int fab_icon=0x7f010088;
        public static final int fab_labelStyle=0x7f010092;
        public static final int fab_labelsPosition=0x7f010093;
        public static final int fab_plusIconColor=0x7f01008c;
        public static final int fab_size=0x7f010089;
        public static final int fab_stroke_visible=0x7f01008b;
        public static final int fab_title=0x7f01008a;
        public static final int handle=0x7f0100a6;
        public static final int height=0x7f010039;
        public static final int homeAsUpIndicator=0x7f010026;
        public static final int homeLayout=0x7f010046;
        public static final int horizontalSwipeOffset=0x7f010082;
        public static final int icon=0x7f01003f;
        public static final int iconifiedByDefault=0x7f01006d;
        public static final int indeterminateProgressStyle=0x7f010048;
        /**
         * initialActivityCount, expandActivityOverflowButtonDrawable and activityChooserViewStyle
         * take 0x7d, 0x7e and 0x7f. textAllCaps follows at 0x80.
         */
        public static final int initialActivityCount=0x7f01007d;
        public static final int isLightTheme=0x7f01006c;
        public static final int itemPadding=0x7f01004a;
        public static final int listChoiceBackgroundIndicator=0x7f01005f;
        public static final int listPopupWindowStyle=0x7f010035;
        /**
         * The three listPreferredItemHeight fields are numbered plain 0x2f, Small 0x30 and Large
         * 0x31. The listing shows them as plain, Large, Small.
         */
        public static final int listPreferredItemHeight=0x7f01002f;
        public static final int listPreferredItemHeightLarge=0x7f010031;
        public static final int listPreferredItemHeightSmall=0x7f010030;
        public static final int listPreferredItemPaddingLeft=0x7f010032;
        public static final int listPreferredItemPaddingRight=0x7f010033;
        public static final int logo=0x7f010040;
        /**
         * The mrl_ fields occupy 0x9a through 0xa5, and mrl_rippleColor holds the first of those
         * indexes.
         */
        public static final int mrl_rippleAlpha=0x7f01009d;
        public static final int mrl_rippleBackground=0x7f0100a1;
        public static final int mrl_rippleColor=0x7f01009a;
        public static final int mrl_rippleDelayClick=0x7f0100a2;
        public static final int mrl_rippleDimension=0x7f01009b;
        public static final int mrl_rippleDuration=0x7f01009e;
        public static final int mrl_rippleFadeDuration=0x7f01009f;
        public static final int mrl_rippleHover=0x7f0100a0;
        public static final int mrl_rippleInAdapter=0x7f0100a4;
        public static final int mrl_rippleOverlay=0x7f01009c;
        public static final int mrl_ripplePersistent=0x7f0100a3;
        public static final int mrl_rippleRoundedCorners=0x7f0100a5;
        public static final int navigationMode=0x7f01003a;
        public static final int orientation=0x7f0100a8;
        public static final int paddingEnd=0x7f01004c;
        public static final int paddingStart=0x7f01004b;
        public static final int panelMenuListTheme=0x7f01005e;
        public static final int panelMenuListWidth=0x7f01005d;
        public static final int popupMenuStyle=0x7f01005c;
        public static final int popupPromptView=0x7f010066;
        public static final int progressBarPadding=0x7f010049;
        public static final int progressBarStyle=0x7f010047;
        public static final int prompt=0x7f010064;
        /**
         * The ptr fields hold the lowest indexes, 0x00 through 0x12. ptrRefreshableViewBackground
         * is entry 0, at 0x7f010000.
         */
        public static final int ptrAdapterViewBackground=0x7f010010;
        public static final int ptrAnimationStyle=0x7f01000c;
        public static final int ptrDrawable=0x7f010006;
        public static final int ptrDrawableBottom=0x7f010012;
        public static final int ptrDrawableEnd=0x7f010008;
        public static final int ptrDrawableStart=0x7f010007;
        public static final int ptrDrawableTop=0x7f010011;
        public static final int ptrHeaderBackground=0x7f010001;
        public static final int ptrHeaderSubTextColor=0x7f010003;
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        public static final int ptrHeaderTextColor=0x7f010002;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        public static final int ptrMode=0x7f010004;
        public static final int ptrOverScroll=0x7f010009;
        public static final int ptrRefreshableViewBackground=0x7f010000;
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        public static final int ptrShowIndicator=0x7f010005;
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
        public static final int queryHint=0x7f01006e;
        /**
         * The rv_ fields fill 0xad through 0xb6, sitting between the 0xa6 to 0xac block and the
         * civ_ fields.
         */
        public static final int rv_alpha=0x7f0100ad;
        public static final int rv_centered=0x7f0100b2;
        public static final int rv_color=0x7f0100b1;
        public static final int rv_framerate=0x7f0100ae;
        public static final int rv_rippleDuration=0x7f0100af;
        public static final int rv_ripplePadding=0x7f0100b4;
        public static final int rv_type=0x7f0100b3;
        public static final int rv_zoom=0x7f0100b5;
        public static final int rv_zoomDuration=0x7f0100b0;
        public static final int rv_zoomScale=0x7f0100b6;
        /**
         * The search fields run from 0x6f to 0x7c. The run includes
         * textAppearanceSearchResultTitle at 0x79, textAppearanceSearchResultSubtitle at 0x7a and
         * textColorSearchUrl at 0x7b, which are listed under other letters.
         */
        public static final int searchDropdownBackground=0x7f01006f;
        public static final int searchResultListItemHeight=0x7f010078;
        public static final int searchViewAutoCompleteTextView=0x7f01007c;
        public static final int searchViewCloseIcon=0x7f010070;
        public static final int searchViewEditQuery=0x7f010074;
        public static final int searchViewEditQueryBackground=0x7f010075;
        public static final int searchViewGoIcon=0x7f010071;
        public static final int searchViewSearchIcon=0x7f010072;
        public static final int searchViewTextField=0x7f010076;
        public static final int searchViewTextFieldRight=0x7f010077;
        public static final int searchViewVoiceIcon=0x7f010073;
        public static final int selectableItemBackground=0x7f01002c;
        /**
         * shadowEnabled, buttonColor, shadowColor, shadowHeight and cornerRadius form the
         * consecutive run 0x95 to 0x99.
         */
        public static final int shadowColor=0x7f010097;
        public static final int shadowEnabled=0x7f010095;
        public static final int shadowHeight=0x7f010098;
        public static final int showAsAction=0x7f010060;
        public static final int showDividers=0x7f010068;
        public static final int show_mode=0x7f010084;
        public static final int spinnerDropDownItemStyle=0x7f01006b;
        /**
         * prompt, spinnerMode, popupPromptView, disableChildrenWhenDisabled, showDividers,
         * dividerPadding, spinnerStyle and spinnerDropDownItemStyle fill 0x64 through 0x6b in that
         * order.
         */
        public static final int spinnerMode=0x7f010065;
        public static final int spinnerStyle=0x7f01006a;
        public static final int subtitle=0x7f01003c;
        public static final int subtitleTextStyle=0x7f01003e;
        public static final int textAllCaps=0x7f010080;
        public static final int textAppearanceLargePopupMenu=0x7f010027;
        public static final int textAppearanceListItem=0x7f010036;
        public static final int textAppearanceListItemSmall=0x7f010037;
        public static final int textAppearanceSearchResultSubtitle=0x7f01007a;
        public static final int textAppearanceSearchResultTitle=0x7f010079;
        public static final int textAppearanceSmallPopupMenu=0x7f010028;
        public static final int textColorSearchUrl=0x7f01007b;
        public static final int title=0x7f010038;
        public static final int titleTextStyle=0x7f01003d;
        public static final int verticalSwipeOffset=0x7f010083;
        /**
         * The window fields take 0x13 through 0x19, directly above the ptr block.
         * windowFixedWidthMajor at 0x16 comes before windowFixedHeightMinor at 0x17.
         */
        public static final int windowActionBar=0x7f010013;
        public static final int windowActionBarOverlay=0x7f010014;
        public static final int windowFixedHeightMajor=0x7f010019;
        public static final int windowFixedHeightMinor=0x7f010017;
        public static final int windowFixedWidthMajor=0x7f010016;
        public static final int windowFixedWidthMinor=0x7f010018;
        public static final int windowSplitActionBar=0x7f010015;
    }

/*
 * Holds a flat table of named int constants and nothing else, with no methods, no mutable state
 * and no required call order. Callers read a field by name and pass its value on wherever an int
 * identifier is expected. Every value shares the same high hex prefix 0x7f0c, and the low part
 * ranges from 0x0000 to 0x00af across the table.
 */
package com.brivivik.ecard;

/**
 * Being final, the class cannot be subclassed. Because each field is a static final int set from a
 * literal, the Java compiler inlines its value into any class that reads it. A changed value here
 * therefore reaches callers only after they are recompiled too.
 */
public final class R$style {
    /**
     * Fields are ordered alphabetically by name, not by value. This entry holds 0x7f0c0092 while
     * the next holds 0x7f0c00a8, so position in the list says nothing about numeric order. Code
     * must never assume neighbouring fields have neighbouring values.
     */
    public static final int ActionBarTitleStyle = 0x7f0c0092;
    public static final int AnimBottom = 0x7f0c00a8;
    public static final int AppBaseTheme = 0x7f0c008b;
    public static final int AppTheme = 0x7f0c008c;
    public static final int BottomButtonStyle = 0x7f0c0098;
    public static final int BottomTabStyle = 0x7f0c0099;
    public static final int CommonButtonStyle = 0x7f0c008d;
    public static final int CommonCancelButtonStyle = 0x7f0c008e;
    public static final int ContentTextStyle = 0x7f0c0097;
    public static final int DialogButtonStyle = 0x7f0c00a0;
    public static final int DialogCancelButtonStyle = 0x7f0c00a1;
    /**
     * DialogEditText and DialogEditText_Single sit at 0x7f0c00a2 and 0x7f0c00a3. The same one-step
     * pattern appears for EditText_Single and EditText_Single_Bg at 0x7f0c0090 and 0x7f0c0091.
     * This holds for these pairs only and is not a rule for every suffixed name.
     */
    public static final int DialogEditText = 0x7f0c00a2;
    public static final int DialogEditText_Single = 0x7f0c00a3;
    public static final int DialogText = 0x7f0c00a4;
    public static final int DialogTitleStyle = 0x7f0c009f;
    public static final int EditText = 0x7f0c008f;
    public static final int EditText_Single = 0x7f0c0090;
    public static final int EditText_Single_Bg = 0x7f0c0091;
    public static final int ListItemNameTextStyle = 0x7f0c0095;
    public static final int ListItemValueTextStyle = 0x7f0c0096;
    public static final int MainGridItemTextStyle = 0x7f0c0093;
    public static final int MyUserInfoTextViewStyle = 0x7f0c009c;
    public static final int NavPage = 0x7f0c00ad;
    public static final int OilPriceQueryTextStyle = 0x7f0c00a5;
    public static final int OrderPaymentInfoTextStyle = 0x7f0c009b;
    public static final int PopupAnimation = 0x7f0c00a9;
    public static final int PromptTextStyle = 0x7f0c0094;
    public static final int RecordTextStyle = 0x7f0c009d;
    public static final int StationItemValueTextStyle = 0x7f0c00a6;
    /**
     * The TextAppearance_ group begins here and runs down to
     * TextAppearance_Widget_AppCompat_ExpandedMenu_Item. Its values are scattered between
     * 0x7f0c0005 and 0x7f0c0072, so sorting by name splits up neighbouring numbers. For example,
     * the Title constant at 0x7f0c0032 is listed after the Subtitle constant at 0x7f0c0033.
     */
    public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 0x7f0c0063;
    public static final int TextAppearance_AppCompat_Base_SearchResult = 0x7f0c006d;
    public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle = 0x7f0c006f;
    public static final int TextAppearance_AppCompat_Base_SearchResult_Title = 0x7f0c006e;
    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large = 0x7f0c0069;
    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small = 0x7f0c006a;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult = 0x7f0c0070;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle = 0x7f0c0072;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title = 0x7f0c0071;
    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large = 0x7f0c006b;
    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small = 0x7f0c006c;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f0c0035;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f0c0034;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0c0030;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0c0031;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0c0033;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f0c0032;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0c001a;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0c0006;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0c0008;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0c0005;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0c0007;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0c001e;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f0c0020;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0c001d;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f0c001f;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu = 0x7f0c0054;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle = 0x7f0c0056;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse = 0x7f0c0058;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title = 0x7f0c0055;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse = 0x7f0c0057;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle = 0x7f0c0051;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse = 0x7f0c0053;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title = 0x7f0c0050;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse = 0x7f0c0052;
    public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem = 0x7f0c0061;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0c0021;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0c002e;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0c002f;
    public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item = 0x7f0c0062;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0c0028;
    /**
     * The Theme_ group spans 0x7f0c0077 to 0x7f0c0089. Theme_AppCompat is 0x7f0c0077 and
     * Theme_AppCompat_Light follows at 0x7f0c0078, one higher.
     */
    public static final int Theme_AppCompat = 0x7f0c0077;
    public static final int Theme_AppCompat_Base_CompactMenu = 0x7f0c0083;
    public static final int Theme_AppCompat_Base_CompactMenu_Dialog = 0x7f0c0084;
    public static final int Theme_AppCompat_CompactMenu = 0x7f0c007c;
    public static final int Theme_AppCompat_CompactMenu_Dialog = 0x7f0c007d;
    public static final int Theme_AppCompat_DialogWhenLarge = 0x7f0c007a;
    public static final int Theme_AppCompat_Light = 0x7f0c0078;
    public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f0c0079;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f0c007b;
    public static final int Theme_Base = 0x7f0c007e;
    public static final int Theme_Base_AppCompat = 0x7f0c0080;
    public static final int Theme_Base_AppCompat_DialogWhenLarge = 0x7f0c0085;
    public static final int Theme_Base_AppCompat_DialogWhenLarge_Base = 0x7f0c0089;
    public static final int Theme_Base_AppCompat_Dialog_FixedSize = 0x7f0c0087;
    public static final int Theme_Base_AppCompat_Dialog_Light_FixedSize = 0x7f0c0088;
    public static final int Theme_Base_AppCompat_Light = 0x7f0c0081;
    public static final int Theme_Base_AppCompat_Light_DarkActionBar = 0x7f0c0082;
    public static final int Theme_Base_AppCompat_Light_DialogWhenLarge = 0x7f0c0086;
    public static final int Theme_Base_AppCompat_Light_DialogWhenLarge_Base = 0x7f0c008a;
    public static final int Theme_Base_Light = 0x7f0c007f;
    public static final int TopTabStyle = 0x7f0c009a;
    public static final int Transparent = 0x7f0c00ab;
    /**
     * Widget_AppCompat_ActionBar holds 0x7f0c0000, the lowest value in the table, even though it
     * appears far down the list. A zero low part here is an ordinary value and not a missing or
     * default entry.
     */
    public static final int Widget_AppCompat_ActionBar = 0x7f0c0000;
    public static final int Widget_AppCompat_ActionBar_Solid = 0x7f0c0002;
    public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f0c0011;
    public static final int Widget_AppCompat_ActionBar_TabText = 0x7f0c0017;
    public static final int Widget_AppCompat_ActionBar_TabView = 0x7f0c0014;
    public static final int Widget_AppCompat_ActionButton = 0x7f0c000b;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f0c000d;
    public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f0c000f;
    public static final int Widget_AppCompat_ActionMode = 0x7f0c001b;
    public static final int Widget_AppCompat_ActivityChooserView = 0x7f0c0038;
    public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f0c0036;
    public static final int Widget_AppCompat_Base_ActionBar = 0x7f0c003a;
    public static final int Widget_AppCompat_Base_ActionBar_Solid = 0x7f0c003c;
    public static final int Widget_AppCompat_Base_ActionBar_TabBar = 0x7f0c0045;
    public static final int Widget_AppCompat_Base_ActionBar_TabText = 0x7f0c004b;
    public static final int Widget_AppCompat_Base_ActionBar_TabView = 0x7f0c0048;
    public static final int Widget_AppCompat_Base_ActionButton = 0x7f0c003f;
    public static final int Widget_AppCompat_Base_ActionButton_CloseMode = 0x7f0c0041;
    public static final int Widget_AppCompat_Base_ActionButton_Overflow = 0x7f0c0043;
    public static final int Widget_AppCompat_Base_ActionMode = 0x7f0c004e;
    public static final int Widget_AppCompat_Base_ActivityChooserView = 0x7f0c0075;
    public static final int Widget_AppCompat_Base_AutoCompleteTextView = 0x7f0c0073;
    public static final int Widget_AppCompat_Base_DropDownItem_Spinner = 0x7f0c005d;
    public static final int Widget_AppCompat_Base_ListPopupWindow = 0x7f0c0065;
    public static final int Widget_AppCompat_Base_ListView_DropDown = 0x7f0c005f;
    public static final int Widget_AppCompat_Base_ListView_Menu = 0x7f0c0064;
    public static final int Widget_AppCompat_Base_PopupMenu = 0x7f0c0067;
    public static final int Widget_AppCompat_Base_ProgressBar = 0x7f0c005a;
    public static final int Widget_AppCompat_Base_ProgressBar_Horizontal = 0x7f0c0059;
    public static final int Widget_AppCompat_Base_Spinner = 0x7f0c005b;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f0c0024;
    /**
     * Light variants are often exactly one above their plain counterpart.
     * Widget_AppCompat_ActionBar is 0x7f0c0000 and this field is 0x7f0c0001. Other pairs break the
     * pattern, such as Widget_AppCompat_ActionBar_Solid at 0x7f0c0002 against this group's Solid
     * at 0x7f0c0003, with Solid_Inverse wedged in at 0x7f0c0004. Do not derive one value from
     * another by arithmetic.
     */
    public static final int Widget_AppCompat_Light_ActionBar = 0x7f0c0001;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f0c0003;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f0c0004;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0c0012;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f0c0013;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f0c0018;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0c0019;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f0c0015;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f0c0016;
    public static final int Widget_AppCompat_Light_ActionButton = 0x7f0c000c;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f0c000e;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f0c0010;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f0c001c;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f0c0039;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f0c0037;
    public static final int Widget_AppCompat_Light_Base_ActionBar = 0x7f0c003b;
    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid = 0x7f0c003d;
    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse = 0x7f0c003e;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar = 0x7f0c0046;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse = 0x7f0c0047;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText = 0x7f0c004c;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse = 0x7f0c004d;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView = 0x7f0c0049;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse = 0x7f0c004a;
    public static final int Widget_AppCompat_Light_Base_ActionButton = 0x7f0c0040;
    public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode = 0x7f0c0042;
    public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow = 0x7f0c0044;
    public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse = 0x7f0c004f;
    public static final int Widget_AppCompat_Light_Base_ActivityChooserView = 0x7f0c0076;
    public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView = 0x7f0c0074;
    public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner = 0x7f0c005e;
    public static final int Widget_AppCompat_Light_Base_ListPopupWindow = 0x7f0c0066;
    public static final int Widget_AppCompat_Light_Base_ListView_DropDown = 0x7f0c0060;
    public static final int Widget_AppCompat_Light_Base_PopupMenu = 0x7f0c0068;
    public static final int Widget_AppCompat_Light_Base_Spinner = 0x7f0c005c;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f0c0025;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f0c002a;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f0c0027;
    public static final int Widget_AppCompat_Light_PopupMenu = 0x7f0c002c;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f0c0023;
    public static final int Widget_AppCompat_ListPopupWindow = 0x7f0c0029;
    public static final int Widget_AppCompat_ListView_DropDown = 0x7f0c0026;
    public static final int Widget_AppCompat_ListView_Menu = 0x7f0c002d;
    public static final int Widget_AppCompat_PopupMenu = 0x7f0c002b;
    public static final int Widget_AppCompat_ProgressBar = 0x7f0c000a;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f0c0009;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f0c0022;
    /**
     * Lower-case names start here and sort after every capitalised name, since the ordering
     * compares character codes. This places them at the end even though their values, from
     * 0x7f0c009e to 0x7f0c00af, interleave with the capitalised entries above.
     */
    public static final int common_dialog_style = 0x7f0c009e;
    /**
     * customdialog holds 0x7f0c00af, the highest value in the table. Any new entry must pick a
     * value that no existing field already uses. Two fields sharing one int would be
     * indistinguishable to every caller that compares them.
     */
    public static final int customdialog = 0x7f0c00af;
    public static final int dialogWindowAnim = 0x7f0c00ac;
    public static final int dialog_animstyle = 0x7f0c00aa;
    public static final int main_tab_bottom = 0x7f0c00ae;
    /**
     * popwin_anim_style at 0x7f0c00a7 is the last field by name, but its value sits between
     * StationItemValueTextStyle (0x7f0c00a6) and AnimBottom (0x7f0c00a8). This again shows that
     * order of declaration and order of value are independent.
     */
    public static final int popwin_anim_style = 0x7f0c00a7;
}

/*
 * Holds the int IDs for the app's color resources under type byte 0x06, from 0x7f060000 to
 * 0x7f06004a, which are passed to calls such as Resources.getColor. Fields are ordered by name,
 * not by value, so an entry's numeric neighbors usually sit elsewhere in the listing. When adding
 * or checking a color, search by value rather than by position, and make sure every value stays
 * identical to the compiled resource table.
 */
package com.brivivik.ecard;

public final class R$color {
        /**
         * This field shares the five highest indexes, 0x46 to 0x4a, with bottom_button_text_color,
         * common_button_text_color, common_cancel_button_text_color and top_tab_text_color.
         */
        public static final int abc_search_url_text_holo=0x7f060046;
        /**
         * The normal, selected and pressed variants take indexes 0x01, 0x02 and 0x03. The
         * alphabetical listing shows them in a different order.
         */
        public static final int abc_search_url_text_normal=0x7f060001;
        public static final int abc_search_url_text_pressed=0x7f060003;
        public static final int abc_search_url_text_selected=0x7f060002;
        public static final int background_color=0x7f060009;
        public static final int bottom_button_text_color=0x7f060047;
        public static final int bottom_tab_text_color=0x7f060004;
        public static final int button_text_color=0x7f06000e;
        public static final int button_text_disable_color=0x7f06000f;
        public static final int common_button_text_color=0x7f060048;
        public static final int common_cancel_button_text_color=0x7f060049;
        public static final int content_text_color=0x7f060013;
        public static final int dialog_text_color=0x7f06001d;
        public static final int dialog_title_color=0x7f06001e;
        public static final int edit_hint_color=0x7f060006;
        public static final int edit_text_color=0x7f060007;
        /**
         * The fbutton_color_ fields run from turquoise at 0x2d up to transparent at 0x43.
         * fbutton_default_color at 0x2b and fbutton_default_shadow_color at 0x2c come just before
         * them.
         */
        public static final int fbutton_color_alizarin=0x7f06003b;
        public static final int fbutton_color_amethyst=0x7f060033;
        public static final int fbutton_color_asbestos=0x7f060040;
        public static final int fbutton_color_base=0x7f060041;
        public static final int fbutton_color_belize_hole=0x7f060032;
        public static final int fbutton_color_carrot=0x7f060039;
        public static final int fbutton_color_clouds=0x7f06003d;
        public static final int fbutton_color_concrete=0x7f06003f;
        public static final int fbutton_color_emerald=0x7f06002f;
        public static final int fbutton_color_green_sea=0x7f06002e;
        public static final int fbutton_color_midnight_blue=0x7f060036;
        public static final int fbutton_color_nephritis=0x7f060030;
        public static final int fbutton_color_orange=0x7f060038;
        public static final int fbutton_color_peter_river=0x7f060031;
        public static final int fbutton_color_pomegranate=0x7f06003c;
        public static final int fbutton_color_pumpkin=0x7f06003a;
        public static final int fbutton_color_silver=0x7f06003e;
        public static final int fbutton_color_sun_flower=0x7f060037;
        public static final int fbutton_color_transparent=0x7f060043;
        public static final int fbutton_color_turquoise=0x7f06002d;
        public static final int fbutton_color_wet_asphalt=0x7f060035;
        public static final int fbutton_color_wisteria=0x7f060034;
        public static final int fbutton_default_color=0x7f06002b;
        public static final int fbutton_default_shadow_color=0x7f06002c;
        public static final int gray=0x7f060027;
        public static final int list_item_name_color=0x7f060011;
        public static final int list_item_value_color=0x7f060012;
        /**
         * loading_color has index 0x0000, the lowest color ID.
         */
        public static final int loading_color=0x7f060000;
        public static final int login_divider=0x7f060015;
        public static final int login_register_text_color=0x7f060016;
        public static final int main_more_oil_price_divider=0x7f060024;
        public static final int main_price_area_bg=0x7f060022;
        public static final int oil_mass_divider=0x7f060014;
        public static final int oil_price_char_bg=0x7f060020;
        public static final int oil_price_query_text_color=0x7f06001f;
        public static final int order_payment_info_bg=0x7f060017;
        public static final int other_edit_hint_color=0x7f060005;
        public static final int pay_title_tip=0x7f060025;
        public static final int pink=0x7f060029;
        public static final int pink_pressed=0x7f06002a;
        public static final int prompt_text_color=0x7f060010;
        public static final int province_line_border=0x7f060023;
        public static final int record_text_color=0x7f06001a;
        public static final int red=0x7f06001c;
        /**
         * rippelColor at 0x45 and transparent at 0x44 sit just above the fbutton_color_ run.
         */
        public static final int rippelColor=0x7f060045;
        public static final int sale_oil_hint_text=0x7f060026;
        public static final int shopping_cart_region_bg=0x7f060018;
        public static final int state_text_color=0x7f06001b;
        public static final int station_item_value=0x7f060021;
        public static final int tab_bar_background_color=0x7f06000a;
        /**
         * tab_default_color at 0x42 falls inside the fbutton_color_ run, between
         * fbutton_color_base at 0x41 and fbutton_color_transparent at 0x43.
         */
        public static final int tab_default_color=0x7f060042;
        public static final int tab_select_bg=0x7f06000b;
        public static final int text_button_green_color=0x7f06000c;
        public static final int text_button_yellow_color=0x7f06000d;
        public static final int text_color=0x7f060008;
        public static final int top_tab_text_color=0x7f06004a;
        public static final int top_tab_text_selected=0x7f060019;
        /**
         * This is a separate ID from fbutton_color_transparent at 0x43, so swapping one field for
         * the other changes which resource entry is read.
         */
        public static final int transparent=0x7f060044;
        public static final int white=0x7f060028;
    }

/*
 * Gives each named text entry of the app a fixed int id, so Java code can name a string with a
 * checked identifier instead of a bare number. The class holds only public static final int fields
 * and no methods, so there is no state to share, no call order and nothing to set up at run time.
 * Every value begins with the same high bits, 0x7f09, and fields are listed by name rather than by
 * value, so neighbouring lines rarely hold neighbouring ids. Code that reads a field gets only the
 * id; the text it names is not stored in this class.
 */
package com.brivivik.ecard;

/**
 * Final and made only of constants, the class is not meant to be subclassed, and an instance would
 * carry nothing; the dollar sign is part of the name, so references must spell R$string exactly,
 * and renaming the class or any field breaks every reference to it by name.
 */
public final class R$string {
    /**
     * Each field is a static final int with a literal initializer, which makes it a compile-time
     * constant that javac copies into every class that reads it, so changing a number here has no
     * effect on a class that is not recompiled. The top byte 0x7f is below 0x80, so each value is
     * a positive int, with 0x7f0901b6 equal to 2131296694. Capitalised names such as these three
     * Line_ entries sort ahead of all lowercase names in ASCII order, which is why they open the
     * list.
     */
    public static final int Line_add_oil_success = 0x7f0901b6;
    public static final int Line_up_add_oil = 0x7f0901b7;
    public static final int Line_up_trade = 0x7f0901b8;
    /**
     * Privacy_clause is 0x7f090157 and Privacy_clause_info is 0x7f0901b0, which are far apart, so
     * a related name gives no hint about the value; never derive one id from another by adding an
     * offset.
     */
    public static final int Privacy_clause = 0x7f090157;
    public static final int Privacy_clause_info = 0x7f0901b0;
    /**
     * The abc_ prefix holds thirteen ids filling 0x7f090006 through 0x7f090012 without a gap,
     * ahead of nearly all the app's own names; within the group, value order does not follow name
     * order (abc_action_mode_done is 0x006 but sits fourth).
     */
    public static final int abc_action_bar_home_description = 0x7f090007;
    public static final int abc_action_bar_up_description = 0x7f090008;
    public static final int abc_action_menu_overflow_description = 0x7f090009;
    public static final int abc_action_mode_done = 0x7f090006;
    public static final int abc_activity_chooser_view_see_all = 0x7f090010;
    public static final int abc_activitychooserview_choose_application = 0x7f09000f;
    public static final int abc_searchview_description_clear = 0x7f09000c;
    public static final int abc_searchview_description_query = 0x7f09000b;
    public static final int abc_searchview_description_search = 0x7f09000a;
    public static final int abc_searchview_description_submit = 0x7f09000d;
    public static final int abc_searchview_description_voice = 0x7f09000e;
    public static final int abc_shareactionprovider_share_with = 0x7f090012;
    public static final int abc_shareactionprovider_share_with_application = 0x7f090011;
    /**
     * The four about_ entries take 0x7f09014c through 0x7f09014f, and in value order about_version
     * (0x14e) comes before about_help (0x14f) although help sorts first by name.
     */
    public static final int about_about_us = 0x7f09014c;
    public static final int about_customer_service = 0x7f09014d;
    public static final int about_help = 0x7f09014f;
    public static final int about_version = 0x7f09014e;
    public static final int account_info = 0x7f0900af;
    public static final int action_settings = 0x7f0901c9;
    public static final int actual_payment_s = 0x7f090138;
    public static final int add_billsales = 0x7f090128;
    public static final int add_to_cart = 0x7f090121;
    public static final int address = 0x7f0901ad;
    public static final int addressee_name = 0x7f090162;
    /**
     * agree (0x090), confirm (0x090 is confirm, 0x091 agree) and ok (0x092) are three separate
     * ids, so changing the text behind one of these button-style names leaves the other two
     * untouched.
     */
    public static final int agree = 0x7f090091;
    public static final int agricultural_bank = 0x7f0901a2;
    public static final int alipay_payment = 0x7f090142;
    public static final int amount_transaction_s = 0x7f09015b;
    public static final int app_name = 0x7f09008f;
    public static final int application_physical_card = 0x7f090168;
    public static final int average_cost_price_now = 0x7f09018d;
    public static final int bind_bank_card_success = 0x7f0900cf;
    public static final int bind_email = 0x7f0900a3;
    public static final int bind_other_bank_card = 0x7f09013f;
    public static final int bind_phone_number = 0x7f0900a2;
    public static final int business_introduction = 0x7f090151;
    public static final int buy_card_success = 0x7f090134;
    public static final int buy_oil_cards_oil_number = 0x7f09016d;
    public static final int buy_oil_cards_oil_price = 0x7f09016e;
    public static final int buy_oil_cards_region = 0x7f09016c;
    public static final int buy_oil_cards_total_cash = 0x7f09016b;
    /**
     * cancel is 0x7f090025 and ssdk_oks_cancel is 0x7f090027; names that differ only by prefix
     * still point at different entries, so code using one is unaffected by edits to the other.
     */
    public static final int cancel = 0x7f090025;
    /**
     * Fifteen card_activation_ entries fill 0x7f0900d2 through 0x7f0900e0 without a gap, starting
     * with card_activation_tip at 0x0d2 and ending with card_activation_success_info at 0x0e0.
     */
    public static final int card_activation_active = 0x7f0900dc;
    public static final int card_activation_card_number = 0x7f0900d4;
    public static final int card_activation_confirm_pay_password = 0x7f0900de;
    public static final int card_activation_get_verification_code = 0x7f0900da;
    public static final int card_activation_pay_password = 0x7f0900dd;
    public static final int card_activation_people_id = 0x7f0900d6;
    public static final int card_activation_people_photo = 0x7f0900d7;
    public static final int card_activation_phone_number = 0x7f0900d8;
    public static final int card_activation_real_name = 0x7f0900d5;
    public static final int card_activation_reget_verification_code = 0x7f0900db;
    public static final int card_activation_success = 0x7f0900df;
    public static final int card_activation_success_info = 0x7f0900e0;
    public static final int card_activation_tip = 0x7f0900d2;
    public static final int card_activation_title = 0x7f0900d3;
    public static final int card_activation_verification_code = 0x7f0900d9;
    /**
     * card_activationing shares the card_activation prefix by name but sits at 0x7f09019d, among
     * the entries from 0x197 to 0x19e such as logining, registing, loading_data and
     * sending_request, not beside the card_activation_ block.
     */
    public static final int card_activationing = 0x7f09019d;
    public static final int cash_back_s = 0x7f090137;
    public static final int change = 0x7f0900a0;
    public static final int change_login_password = 0x7f0900ad;
    public static final int change_trade_password = 0x7f0900ae;
    public static final int china_bank = 0x7f0901a3;
    public static final int choice_bank = 0x7f09019f;
    /**
     * cmb_bank (0x13e) lies next to merchants_back_co_branded_card (0x13d), while merchants_bank
     * (0x1a0) opens the separate run of bank names at 0x1a0 to 0x1a9; pick the field by the exact
     * name the screen needs.
     */
    public static final int cmb_bank = 0x7f09013e;
    public static final int common_problem = 0x7f090152;
    public static final int company_introduction = 0x7f090150;
    public static final int confirm = 0x7f090090;
    public static final int confirm_logout = 0x7f090192;
    public static final int confirm_order_payment_cancel = 0x7f090191;
    public static final int confirm_password = 0x7f0900a8;
    public static final int construction_bank = 0x7f0901a1;
    public static final int contact_us = 0x7f090153;
    public static final int continue_buy = 0x7f090135;
    public static final int continue_to_buy = 0x7f090122;
    public static final int copyright_statement = 0x7f090156;
    public static final int copyright_statement_info = 0x7f0901af;
    public static final int create_qr = 0x7f0901b5;
    public static final int custom = 0x7f090175;
    public static final int custom_made_cards_tip_info = 0x7f090169;
    public static final int delete = 0x7f090094;
    public static final int easy_card_number = 0x7f0900a1;
    public static final int easy_card_number_s = 0x7f0900ac;
    public static final int ecard_payment = 0x7f090146;
    public static final int ecard_qr_payment = 0x7f090147;
    /**
     * email_address (0x161) and emailaddress (0x1ae) are two distinct fields with different ids;
     * swapping one for the other compiles and runs but shows a different entry.
     */
    public static final int email_address = 0x7f090161;
    public static final int emailaddress = 0x7f0901ae;
    /**
     * The four error_ entries fill 0x7f090193 to 0x7f090196; in value order error_network_error
     * (0x193) comes first and error_data_parse_exception (0x196) last, unlike their name order.
     */
    public static final int error_client_protocol_exception = 0x7f090195;
    public static final int error_data_parse_exception = 0x7f090196;
    public static final int error_network_error = 0x7f090193;
    public static final int error_unsupported_encoding = 0x7f090194;
    public static final int everbright_bank = 0x7f0901a9;
    public static final int fast_payment = 0x7f09013b;
    public static final int fill_logistics_information = 0x7f090163;
    public static final int find_password = 0x7f09009d;
    public static final int find_trade_password = 0x7f09009e;
    public static final int finish = 0x7f090014;
    public static final int gas_station_name_s = 0x7f09017d;
    public static final int get_physical_card = 0x7f09009f;
    public static final int guangdong_development_bank = 0x7f0901a7;
    /**
     * hello_world (0x1c8) and action_settings (0x1c9) are ordinary constants like the rest,
     * sitting just below the top of the id range.
     */
    public static final int hello_world = 0x7f0901c8;
    public static final int huaxia_bank = 0x7f0901a6;
    public static final int immediate_payment = 0x7f090140;
    public static final int industrial_bank = 0x7f0901a5;
    public static final int industrial_commercial_bank = 0x7f0901a8;
    public static final int input_guns_number = 0x7f0901b2;
    public static final int input_plate_number = 0x7f0900e5;
    public static final int input_selloil_num = 0x7f09012d;
    public static final int input_trad_amount = 0x7f0901b3;
    /**
     * instapager_login_html (0x013) and ssdk_instapager_login_html (0x026) are separate ids; the
     * prefixless one falls among the low plain share names, the other opens the ssdk_ range.
     */
    public static final int instapager_login_html = 0x7f090013;
    public static final int intell_bd_title = 0x7f0901c6;
    public static final int invite_friends = 0x7f0901b1;
    public static final int invoice_settlement = 0x7f09015a;
    public static final int is_print_invoice = 0x7f0900e4;
    public static final int kilometre_s = 0x7f09018a;
    /**
     * Java names are case sensitive, so line_oil_hints_text and the capitalised Line_ fields at
     * the top are unrelated identifiers that only look alike.
     */
    public static final int line_oil_hints_text = 0x7f0900e6;
    public static final int list_friends = 0x7f09001c;
    public static final int loading_data = 0x7f09019b;
    public static final int login = 0x7f090095;
    public static final int login_account_hint = 0x7f090098;
    public static final int login_forget_password = 0x7f09009b;
    public static final int login_password_hint = 0x7f090099;
    public static final int login_register = 0x7f09009c;
    public static final int login_remember_password = 0x7f09009a;
    public static final int logining = 0x7f090197;
    public static final int logout = 0x7f090096;
    /**
     * The main_ prefix covers 0x7f0900f7 through 0x7f09010b; main_tab_home,
     * main_tab_customer_service_center and main_tab_my hold 0x0f7, 0x0f8 and 0x0f9, so their value
     * order is home, customer service, my, while name order puts customer service first.
     */
    public static final int main_about = 0x7f090109;
    public static final int main_gift_card = 0x7f090106;
    public static final int main_history_record = 0x7f090107;
    public static final int main_large_customer = 0x7f090102;
    public static final int main_line_oil = 0x7f0900fb;
    public static final int main_obligation = 0x7f09010a;
    public static final int main_oil_card_activation = 0x7f0900fe;
    public static final int main_oil_card_buy = 0x7f0900fd;
    public static final int main_oil_mass_query = 0x7f090105;
    public static final int main_oil_prices_query = 0x7f090104;
    public static final int main_oil_station = 0x7f090108;
    public static final int main_online_sell_oil = 0x7f090100;
    public static final int main_online_storage_oil = 0x7f0900ff;
    public static final int main_preferential_activities = 0x7f090101;
    public static final int main_register = 0x7f0900fa;
    public static final int main_shopping_trolley = 0x7f09010b;
    public static final int main_tab_customer_service_center = 0x7f0900f8;
    public static final int main_tab_home = 0x7f0900f7;
    public static final int main_tab_my = 0x7f0900f9;
    public static final int mass_price_unit_s = 0x7f09018b;
    public static final int mass_unit = 0x7f09018c;
    public static final int member_register = 0x7f0900b8;
    public static final int merchants_back_co_branded_card = 0x7f09013d;
    public static final int merchants_back_co_branded_card_number = 0x7f0900ab;
    public static final int merchants_bank = 0x7f0901a0;
    public static final int merchants_payment = 0x7f090144;
    public static final int metre_s = 0x7f090189;
    public static final int modify_password = 0x7f0900a5;
    public static final int money = 0x7f09011e;
    public static final int more_oil_price = 0x7f090103;
    public static final int multi_share = 0x7f090018;
    public static final int my_bill_of_sales = 0x7f0900b4;
    public static final int my_bill_sale_detail_number = 0x7f0900f6;
    public static final int my_billsales_cash = 0x7f090159;
    public static final int my_billsales_id = 0x7f090158;
    public static final int my_order = 0x7f0900b3;
    public static final int my_order_cash = 0x7f0900ed;
    public static final int my_order_detail_cash_back = 0x7f0900f0;
    public static final int my_order_detail_discount = 0x7f0900f1;
    public static final int my_order_detail_order_number = 0x7f0900ee;
    public static final int my_order_detail_total_cash = 0x7f0900ef;
    public static final int my_order_mumber = 0x7f0900ec;
    public static final int my_oreder_detail_oil_card = 0x7f0900f5;
    public static final int my_oreder_detail_oil_category = 0x7f0900f4;
    public static final int my_oreder_detail_pay = 0x7f0900f2;
    public static final int my_oreder_detail_trade_time = 0x7f0900f3;
    public static final int my_scores = 0x7f0900b6;
    public static final int my_shopping_cart = 0x7f0900b2;
    public static final int near_oil_station = 0x7f0900fc;
    public static final int new_password = 0x7f0900a7;
    public static final int next = 0x7f090097;
    public static final int next_line_addoil_hints_text = 0x7f0901b9;
    /**
     * oil_0, oil_93 and oil_97 are consecutive ids 0x183, 0x184 and 0x185; the digits are just
     * part of each identifier, and the int value is unrelated to them.
     */
    public static final int oil_0 = 0x7f090183;
    public static final int oil_93 = 0x7f090184;
    public static final int oil_97 = 0x7f090185;
    public static final int oil_card_information_text = 0x7f090167;
    public static final int oil_card_manager = 0x7f0900b5;
    public static final int oil_cars_count_s = 0x7f09016a;
    public static final int oil_category = 0x7f09017f;
    public static final int oil_information_text = 0x7f090166;
    public static final int oil_mass = 0x7f090126;
    public static final int oil_mass_remaining_symbol = 0x7f090179;
    public static final int oil_name_and_mass_symbol = 0x7f090178;
    public static final int oil_numbers = 0x7f090119;
    public static final int oil_price_now = 0x7f090186;
    public static final int oil_price_trend = 0x7f09017e;
    public static final int oil_price_trend_title = 0x7f090187;
    public static final int oil_price_unit = 0x7f090188;
    public static final int oil_unit_price_title = 0x7f090180;
    public static final int ok = 0x7f090092;
    public static final int old_password = 0x7f0900a6;
    /**
     * online_selloil_fragment_tag and online_storageoil_fragment_tag are consecutive ids 0x12b and
     * 0x12c, like every other field here.
     */
    public static final int online_selloil_fragment_tag = 0x7f09012b;
    public static final int online_storageoil_fragment_tag = 0x7f09012c;
    public static final int order_coupon = 0x7f09011d;
    public static final int order_in_ransaction = 0x7f09015f;
    public static final int order_money = 0x7f090125;
    public static final int order_number_s = 0x7f090139;
    public static final int order_payment = 0x7f090132;
    public static final int order_payment_success = 0x7f090133;
    public static final int order_preferential = 0x7f09011c;
    public static final int order_totaling = 0x7f09011b;
    public static final int order_totaling_s = 0x7f090136;
    public static final int order_transaction_cancel = 0x7f09015e;
    public static final int order_transaction_failed = 0x7f09015d;
    public static final int other_payment = 0x7f090141;
    /**
     * parenthese_minus_s is 0x131 and parenthese_plus_s is 0x130, so the value order runs opposite
     * to the name order.
     */
    public static final int parenthese_minus_s = 0x7f090131;
    public static final int parenthese_plus_s = 0x7f090130;
    public static final int password_no_match = 0x7f090115;
    public static final int pay_payment = 0x7f090148;
    public static final int pay_tips = 0x7f090149;
    /**
     * phone_num (0x1ac), phone_number (0x0a9) and phone_number_edittext_content (0x164) are three
     * separate entries, as are register_phone_number and card_activation_phone_number; match the
     * field to the exact name wanted, not to the topic.
     */
    public static final int phone_num = 0x7f0901ac;
    public static final int phone_number = 0x7f0900a9;
    public static final int phone_number_edittext_content = 0x7f090164;
    public static final int physical_card_request = 0x7f0901aa;
    public static final int placing_order = 0x7f09019c;
    public static final int please_input_account = 0x7f090110;
    public static final int please_input_confirm_password = 0x7f090114;
    public static final int please_input_new_password = 0x7f090113;
    public static final int please_input_old_password = 0x7f090112;
    public static final int please_input_password = 0x7f090111;
    public static final int please_select = 0x7f090118;
    public static final int postal_address = 0x7f090160;
    public static final int postal_savings_bank = 0x7f0901a4;
    /**
     * Twelve preference_ tts entries fill 0x7f0901ba through 0x7f0901c5. Speed and volume each
     * have default, dialog title, key and title entries, pitch has default, key and title but no
     * dialog title, and role has only a default.
     */
    public static final int preference_default_tts_pitch = 0x7f0901c5;
    public static final int preference_default_tts_role = 0x7f0901ba;
    public static final int preference_default_tts_speed = 0x7f0901bd;
    public static final int preference_default_tts_volume = 0x7f0901c1;
    public static final int preference_dialog_title_tts_speed = 0x7f0901be;
    public static final int preference_dialog_title_tts_volume = 0x7f0901c2;
    public static final int preference_key_tts_pitch = 0x7f0901c3;
    public static final int preference_key_tts_speed = 0x7f0901bb;
    public static final int preference_key_tts_volume = 0x7f0901bf;
    public static final int preference_title_tts_pitch = 0x7f0901c4;
    public static final int preference_title_tts_speed = 0x7f0901bc;
    public static final int preference_title_tts_volume = 0x7f0901c0;
    public static final int profit_and_loss = 0x7f09018f;
    /**
     * The pull_to_refresh_ label entries hold the six lowest ids, 0x7f090000 to 0x7f090005, while
     * pull_to_refresh itself is 0x01e and ssdk_oks_pull_to_refresh is 0x032, so one name prefix
     * spans three separate parts of the range.
     */
    public static final int pull_to_refresh = 0x7f09001e;
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f090003;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f090005;
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f090004;
    public static final int pull_to_refresh_pull_label = 0x7f090000;
    public static final int pull_to_refresh_refreshing_label = 0x7f090002;
    public static final int pull_to_refresh_release_label = 0x7f090001;
    public static final int purchase_now = 0x7f090120;
    public static final int qr_pay = 0x7f0901b4;
    public static final int query = 0x7f090182;
    public static final int query_now_price = 0x7f09011f;
    public static final int query_storageoil_info = 0x7f090129;
    public static final int real_name_register = 0x7f0900b9;
    public static final int recharge = 0x7f09010f;
    /**
     * recharge_Market has a capital M (0x4d), which sorts before lowercase letters, so it is
     * listed ahead of recharge_and_consumption_records even though "a" comes before "M" in a
     * case-blind sort.
     */
    public static final int recharge_Market = 0x7f0900eb;
    public static final int recharge_and_consumption_records = 0x7f0900b7;
    public static final int recharge_card_number = 0x7f0900e2;
    public static final int recharge_card_number_symbol = 0x7f090177;
    public static final int recharge_easy_card_account = 0x7f0900e1;
    public static final int recharge_info_query = 0x7f0900e7;
    public static final int recharge_oil_category = 0x7f0900e8;
    public static final int recharge_oil_mass = 0x7f0900e9;
    public static final int recharge_oil_price = 0x7f0900ea;
    public static final int recharge_password = 0x7f0900e3;
    public static final int recharge_records = 0x7f090170;
    public static final int recharge_records_total_info_s = 0x7f090176;
    public static final int recharge_time_symbol = 0x7f09017a;
    public static final int recipient_name = 0x7f0901ab;
    public static final int refreshing = 0x7f090020;
    public static final int region = 0x7f090181;
    /**
     * register_Apply_real_card sorts ahead of register_address for the same ASCII reason;
     * searching for names should be case sensitive.
     */
    public static final int register_Apply_real_card = 0x7f0900be;
    public static final int register_address = 0x7f0900c3;
    public static final int register_disclaimer_info = 0x7f0900bf;
    public static final int register_disclaimer_info_add = 0x7f0900c0;
    public static final int register_fill_Logistics_info = 0x7f0900c1;
    public static final int register_get_verification_code = 0x7f0900c6;
    public static final int register_id_number = 0x7f0900bb;
    public static final int register_now = 0x7f0900c5;
    public static final int register_phone_number = 0x7f0900bc;
    public static final int register_post_code = 0x7f0900c4;
    public static final int register_protocol_text = 0x7f0900c9;
    public static final int register_protocol_title = 0x7f0900c8;
    public static final int register_real_name = 0x7f0900ba;
    public static final int register_recipient = 0x7f0900c2;
    public static final int register_reget_verification_code = 0x7f0900c7;
    public static final int register_second = 0x7f0900ca;
    public static final int register_success = 0x7f0900cc;
    public static final int register_success_description = 0x7f0900d1;
    public static final int register_success_text = 0x7f0900d0;
    public static final int register_verification_code = 0x7f0900bd;
    public static final int registing = 0x7f090199;
    public static final int release_to_refresh = 0x7f09001f;
    public static final int rural_commercial_bank_card = 0x7f09013c;
    public static final int rural_commercial_bank_card_number = 0x7f0900aa;
    /**
     * sail_oil_ and sell_oil are different prefixes, so a search for one will not find the other;
     * sail_oil_success_title (0x0cb) and sail_oil_success (0x0cd) also lie near register_success
     * (0x0cc), not near sell_oil (0x10d).
     */
    public static final int sail_oil_success = 0x7f0900cd;
    public static final int sail_oil_success_description = 0x7f0900ce;
    public static final int sail_oil_success_title = 0x7f0900cb;
    public static final int sail_oil_tips = 0x7f09014b;
    public static final int save = 0x7f090093;
    public static final int second_s = 0x7f090190;
    /**
     * The prefixless share names here, from sharing (0x015) to share_text (0x024), parallel the
     * ssdk_oks_ names but hold their own ids, so the two sets must be kept in step by hand if they
     * are meant to match.
     */
    public static final int select_a_friend = 0x7f090022;
    public static final int select_oil_category = 0x7f090117;
    public static final int select_one_plat_at_least = 0x7f09001b;
    public static final int select_region = 0x7f090116;
    public static final int sell_oil = 0x7f09010d;
    public static final int sell_oil_title = 0x7f09010e;
    public static final int sell_oil_total_s = 0x7f09012a;
    public static final int selliol_dialog_title = 0x7f09012e;
    public static final int send_verification_code = 0x7f090198;
    public static final int sending_request = 0x7f09019e;
    public static final int service_charter = 0x7f090155;
    public static final int settlement_now = 0x7f090127;
    public static final int settlement_result = 0x7f09011a;
    public static final int shake2share = 0x7f090021;
    public static final int share = 0x7f090017;
    public static final int share_canceled = 0x7f09001a;
    public static final int share_completed = 0x7f090019;
    public static final int share_failed = 0x7f09001d;
    public static final int share_text = 0x7f090024;
    public static final int share_to = 0x7f090016;
    public static final int share_url = 0x7f090023;
    public static final int sharing = 0x7f090015;
    public static final int single_card_oil_s = 0x7f09016f;
    /**
     * Every ssdk_ field falls between 0x7f090026 and 0x7f09008e, and app_name follows right after
     * at 0x7f09008f.
     */
    public static final int ssdk_alipay = 0x7f090087;
    /**
     * The client_inavailable entries must be referenced with that exact spelling; a corrected
     * spelling would name a field that does not exist and fail to compile.
     */
    public static final int ssdk_alipay_client_inavailable = 0x7f090057;
    public static final int ssdk_baidutieba = 0x7f090084;
    public static final int ssdk_baidutieba_client_inavailable = 0x7f090055;
    public static final int ssdk_bluetooth = 0x7f09007a;
    public static final int ssdk_douban = 0x7f090067;
    public static final int ssdk_dropbox = 0x7f090071;
    public static final int ssdk_email = 0x7f090062;
    public static final int ssdk_evernote = 0x7f090069;
    public static final int ssdk_facebook = 0x7f09005e;
    public static final int ssdk_facebookmessenger = 0x7f090083;
    public static final int ssdk_flickr = 0x7f09006f;
    public static final int ssdk_foursquare = 0x7f09006c;
    public static final int ssdk_google_plus_client_inavailable = 0x7f09004c;
    public static final int ssdk_googleplus = 0x7f09006b;
    public static final int ssdk_instagram = 0x7f090073;
    public static final int ssdk_instagram_client_inavailable = 0x7f09004f;
    public static final int ssdk_instapager_email_or_password_incorrect = 0x7f090082;
    public static final int ssdk_instapager_login_html = 0x7f090026;
    public static final int ssdk_instapaper = 0x7f09007d;
    public static final int ssdk_instapaper_email = 0x7f09007e;
    public static final int ssdk_instapaper_login = 0x7f090080;
    public static final int ssdk_instapaper_logining = 0x7f090081;
    public static final int ssdk_instapaper_pwd = 0x7f09007f;
    public static final int ssdk_kaixin = 0x7f090061;
    public static final int ssdk_kakaostory = 0x7f090078;
    public static final int ssdk_kakaostory_client_inavailable = 0x7f090053;
    public static final int ssdk_kakaotalk = 0x7f090077;
    public static final int ssdk_kakaotalk_client_inavailable = 0x7f090052;
    public static final int ssdk_laiwang = 0x7f090085;
    public static final int ssdk_laiwang_client_inavailable = 0x7f090056;
    public static final int ssdk_laiwangmoments = 0x7f090086;
    public static final int ssdk_line = 0x7f090079;
    public static final int ssdk_line_client_inavailable = 0x7f090051;
    public static final int ssdk_linkedin = 0x7f09006a;
    public static final int ssdk_mingdao = 0x7f090076;
    public static final int ssdk_mingdao_share_content = 0x7f09008b;
    public static final int ssdk_neteasemicroblog = 0x7f090066;
    /**
     * Sixteen ssdk_oks_ entries fill 0x7f090027 through 0x7f090036 without a gap, from
     * ssdk_oks_cancel at the bottom to ssdk_oks_select_a_friend at the top.
     */
    public static final int ssdk_oks_cancel = 0x7f090027;
    public static final int ssdk_oks_finish = 0x7f090028;
    public static final int ssdk_oks_list_friends = 0x7f090030;
    public static final int ssdk_oks_multi_share = 0x7f09002c;
    public static final int ssdk_oks_pull_to_refresh = 0x7f090032;
    public static final int ssdk_oks_refreshing = 0x7f090034;
    public static final int ssdk_oks_release_to_refresh = 0x7f090033;
    public static final int ssdk_oks_select_a_friend = 0x7f090036;
    public static final int ssdk_oks_select_one_plat_at_least = 0x7f09002f;
    public static final int ssdk_oks_shake2share = 0x7f090035;
    public static final int ssdk_oks_share = 0x7f09002b;
    public static final int ssdk_oks_share_canceled = 0x7f09002e;
    public static final int ssdk_oks_share_completed = 0x7f09002d;
    public static final int ssdk_oks_share_failed = 0x7f090031;
    public static final int ssdk_oks_share_to = 0x7f09002a;
    public static final int ssdk_oks_sharing = 0x7f090029;
    public static final int ssdk_pinterest = 0x7f09006e;
    public static final int ssdk_pinterest_client_inavailable = 0x7f09004e;
    public static final int ssdk_pocket = 0x7f09007c;
    public static final int ssdk_qq = 0x7f09006d;
    public static final int ssdk_qq_client_inavailable = 0x7f09004d;
    public static final int ssdk_qzone = 0x7f09005a;
    /**
     * Seventeen ssdk_recomm_ entries fill 0x7f090037 through 0x7f090047 without a gap, opening
     * with ssdk_recomm_share_share_to_another_plats at 0x037.
     */
    public static final int ssdk_recomm_app_friends_title = 0x7f090038;
    public static final int ssdk_recomm_click_for_more = 0x7f090044;
    public static final int ssdk_recomm_close = 0x7f090043;
    public static final int ssdk_recomm_download = 0x7f090039;
    public static final int ssdk_recomm_friends_sharing = 0x7f09003b;
    /**
     * The share_before_ ids rise as the name's unit shrinks: second 0x03c, minute 0x03d, hour
     * 0x03e, date 0x03f; code choosing among them must branch on the case it wants, not step
     * through values.
     */
    public static final int ssdk_recomm_share_before_date = 0x7f09003f;
    public static final int ssdk_recomm_share_before_hour = 0x7f09003e;
    public static final int ssdk_recomm_share_before_minute = 0x7f09003d;
    public static final int ssdk_recomm_share_before_second = 0x7f09003c;
    public static final int ssdk_recomm_share_completed = 0x7f090046;
    public static final int ssdk_recomm_share_failed = 0x7f090047;
    public static final int ssdk_recomm_share_msg_link = 0x7f090041;
    public static final int ssdk_recomm_share_share_to_another_plats = 0x7f090037;
    public static final int ssdk_recomm_share_to = 0x7f090040;
    public static final int ssdk_recomm_today_news = 0x7f090042;
    public static final int ssdk_recomm_view_count = 0x7f09003a;
    public static final int ssdk_recomm_webpage_def_title = 0x7f090045;
    public static final int ssdk_renren = 0x7f090060;
    public static final int ssdk_share_to_baidutieba = 0x7f090088;
    public static final int ssdk_share_to_mingdao = 0x7f09008c;
    public static final int ssdk_share_to_qq = 0x7f09008a;
    public static final int ssdk_share_to_qzone = 0x7f090089;
    public static final int ssdk_share_to_qzone_default = 0x7f09008d;
    public static final int ssdk_shortmessage = 0x7f090063;
    public static final int ssdk_sinaweibo = 0x7f090058;
    public static final int ssdk_sohumicroblog = 0x7f090064;
    public static final int ssdk_sohusuishenkan = 0x7f090065;
    public static final int ssdk_tencentweibo = 0x7f090059;
    public static final int ssdk_tumblr = 0x7f090070;
    public static final int ssdk_twitter = 0x7f09005f;
    public static final int ssdk_use_login_button = 0x7f09008e;
    public static final int ssdk_vkontakte = 0x7f090072;
    public static final int ssdk_website = 0x7f090049;
    public static final int ssdk_wechat = 0x7f09005b;
    public static final int ssdk_wechat_client_inavailable = 0x7f09004b;
    public static final int ssdk_wechatfavorite = 0x7f09005d;
    public static final int ssdk_wechatmoments = 0x7f09005c;
    /**
     * The field name ssdk_weibo_oauth_regiseter must be used exactly as spelled.
     */
    public static final int ssdk_weibo_oauth_regiseter = 0x7f090048;
    public static final int ssdk_weibo_upload_content = 0x7f09004a;
    public static final int ssdk_whatsapp = 0x7f09007b;
    public static final int ssdk_whatsapp_client_inavailable = 0x7f090054;
    public static final int ssdk_yixin = 0x7f090074;
    public static final int ssdk_yixin_client_inavailable = 0x7f090050;
    public static final int ssdk_yixinmoments = 0x7f090075;
    public static final int ssdk_youdao = 0x7f090068;
    public static final int storage_oil = 0x7f09010c;
    public static final int storage_tips = 0x7f09014a;
    public static final int storageoil_info = 0x7f0900b0;
    public static final int storageoil_record = 0x7f0900b1;
    public static final int submit_order = 0x7f090123;
    public static final int subtotal_s = 0x7f09012f;
    /**
     * this_week (0x172), this_month (0x173) and three_month (0x174) run in value order week,
     * month, three months, while name order lists this_month first; code that picks a period must
     * name the field, not rely on list position.
     */
    public static final int this_month = 0x7f090173;
    public static final int this_week = 0x7f090172;
    public static final int three_month = 0x7f090174;
    /**
     * The three title_activity_ entries hold 0x1c7, 0x1ca and 0x1cb, and
     * title_activity_web_view_advertisement at 0x7f0901cb is the highest value in the class.
     */
    public static final int title_activity_web_view_advertisement = 0x7f0901cb;
    public static final int title_activity_windows_advertisementdialog = 0x7f0901ca;
    public static final int title_activity_windowsadvertisement = 0x7f0901c7;
    public static final int total_assets = 0x7f09018e;
    public static final int total_mass = 0x7f090124;
    public static final int transaction_id = 0x7f09015c;
    public static final int transaction_time_s = 0x7f09013a;
    public static final int unionpay_payment = 0x7f090145;
    /**
     * use_records (0x171) and recharge_records (0x170) are adjacent ids even though their names
     * sit far apart in the list.
     */
    public static final int use_records = 0x7f090171;
    public static final int used_oil_records_total_info_s = 0x7f09017b;
    public static final int used_oil_time_s = 0x7f09017c;
    public static final int user_information_text = 0x7f090165;
    public static final int user_manual = 0x7f090154;
    public static final int verification_code = 0x7f0900a4;
    public static final int verification_error = 0x7f09019a;
    /**
     * weixinpay_payment is last by name but holds 0x143, inside the payment run from fast_payment
     * at 0x13b to pay_tips at 0x149; the final line is not the largest id, so finding an id's
     * value neighbours requires a search by value.
     */
    public static final int weixinpay_payment = 0x7f090143;

}

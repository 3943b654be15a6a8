/*
 * Holds named int identifiers as public static fields of a class that cannot be instantiated,
 * because its only constructor is private. The fields are not final, so each value can be
 * reassigned at run time, and every reader sees the current value rather than a constant inlined
 * at compile time.
 */
package app.resources2;

public final class StringResources {
    private StringResources() {
    }

    /**
     * Nothing validates these ints. A field read before any reassignment yields the initializer
     * shown here.
     */
    public static int abc_action_bar_home_description = 2131820550;
    public static int abc_action_bar_up_description = 2131820551;
    public static int abc_action_menu_overflow_description = 2131820552;

    public static int abc_action_mode_done = 2131820553;
    public static int abc_activity_chooser_view_see_all = 2131820554;
    public static int abc_activitychooserview_choose_application = 2131820555;
    public static int abc_capital_off = 2131820556;
    public static int abc_capital_on = 2131820557;
    public static int abc_menu_alt_shortcut_label = 2131820558;
    public static int abc_menu_ctrl_shortcut_label = 2131820559;
    public static int abc_menu_delete_shortcut_label = 2131820560;
    public static int abc_menu_enter_shortcut_label = 2131820561;
    public static int abc_menu_function_shortcut_label = 2131820562;
    public static int abc_menu_meta_shortcut_label = 2131820563;
    public static int abc_menu_shift_shortcut_label = 2131820564;
    public static int abc_menu_space_shortcut_label = 2131820565;
    public static int abc_menu_sym_shortcut_label = 2131820566;
    public static int abc_prepend_shortcut_label = 2131820567;
    public static int abc_search_hint = 2131820568;
    public static int abc_searchview_description_clear = 2131820569;
    public static int abc_searchview_description_query = 2131820570;
    public static int abc_searchview_description_search = 2131820571;
    public static int abc_searchview_description_submit = 2131820572;
    public static int abc_searchview_description_voice = 2131820573;
    public static int abc_shareactionprovider_share_with = 2131820574;
    public static int abc_shareactionprovider_share_with_application = 2131820575;
    public static int abc_toolbar_collapse_description = 2131820576;
    /**
     * The values from here on do not continue the previous block, so code must not assume the
     * identifiers are contiguous across the class.
     */
    public static int permission_not_available_message = 2131820834;
    public static int permission_not_available_open_settings_option = 2131820835;
    public static int permission_not_available_title = 2131820836;
    public static int search_menu_title = 2131820852;
    public static int status_bar_notification_info_overflow = 2131820869;
}

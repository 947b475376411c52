/*
 * Groups integer constants by kind into nested classes: style, string, styleable, layout, integer,
 * view, drawable, dimen, color, bool and attr. The only code that runs is the StyleableIds static
 * block, which fills two arrays. Every other field is a compile-time int constant, so Java copies
 * its value into each class that reads it, and a changed value reaches that class only after it is
 * recompiled. The StyleableIds index constants point into those two arrays, and each array element
 * equals an AttrIds constant.
 */
package games.subra.client.android;

/**
 * Holds only static nested classes of constants, so nothing here needs an instance.
 */
public final class ResourceIds
{
    /**
     * Because these are constant expressions, they can serve as case labels in a switch as well as
     * plain int values.
     */
    public static final class StyleIds
    {
        public static final int TextAppearance_Compat_Notification = 2131427498;
        public static final int TextAppearance_Compat_Notification_Info = 2131427499;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427676;
        public static final int TextAppearance_Compat_Notification_Time = 2131427502;
        public static final int TextAppearance_Compat_Notification_Title = 2131427504;
        public static final int Widget_Compat_NotificationActionContainer = 2131427506;
        public static final int Widget_Compat_NotificationActionText = 2131427507;
    }
    
    public static final class StringIds
    {
        public static final int status_bar_notification_info_overflow = 2131296276;
    }
    
    /**
     * Each index constant names a slot in one array: FontFamily_ constants index FontFamily and
     * FontFamilyFont_ constants index FontFamilyFont. For example, FontFamily_fontProviderPackage
     * is 1, and FontFamily[1] is 2130772462, the value of AttrIds.fontProviderPackage.
     */
    public static final class StyleableIds
    {
        /**
         * The FontFamilyFont indices are fontStyle 0, font 1 and fontWeight 2, declared here in a
         * different order from their slots.
         */
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        /**
         * The FontFamily indices cover 0 to 5 across six names, one for each element of the
         * six-element FontFamily array.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        /**
         * The arrays are not compile-time constants, so callers read them from this class at run
         * time, and they are filled when StyleableIds is first initialized.
         */
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        
        static {
            // Element i equals the AttrIds constant whose FontFamily_ index is i:
            // fontProviderAuthority, Package, Query, Certs, FetchStrategy and FetchTimeout, in
            // that order.
            FontFamily = new int[] { 2130772461, 2130772462, 2130772463, 2130772464, 2130772465, 2130772466 };
            // Element 0 is AttrIds.fontStyle, 1 is AttrIds.font and 2 is AttrIds.fontWeight, which
            // matches the FontFamilyFont_ indices.
            FontFamilyFont = new int[] { 2130772467, 2130772468, 2130772469 };
        }
    }
    
    public static final class LayoutIds
    {
        public static final int notification_action = 2130968742;
        public static final int notification_action_tombstone = 2130968743;
        public static final int notification_template_custom_big = 2130968750;
        public static final int notification_template_icon_group = 2130968751;
        public static final int notification_template_part_chronometer = 2130968755;
        public static final int notification_template_part_time = 2130968756;
    }
    
    public static final class IntegerIds
    {
        public static final int status_bar_notification_info_maxnum = 2131623946;
    }
    
    /**
     * No two ViewIds constants share a value, so an id compared against them matches at most one
     * name.
     */
    public static final class ViewIds
    {
        public static final int action_container = 2131755572;
        public static final int action_divider = 2131755579;
        public static final int action_image = 2131755573;
        public static final int action_text = 2131755574;
        public static final int actions = 2131755586;
        public static final int async = 2131755174;
        public static final int blocking = 2131755175;
        public static final int chronometer = 2131755583;
        public static final int forever = 2131755176;
        public static final int icon = 2131755207;
        public static final int icon_group = 2131755587;
        public static final int info = 2131755376;
        public static final int italic = 2131755177;
        public static final int line1 = 2131755023;
        public static final int line3 = 2131755024;
        public static final int normal = 2131755104;
        public static final int notification_background = 2131755584;
        public static final int notification_main_column = 2131755581;
        public static final int notification_main_column_container = 2131755580;
        public static final int right_icon = 2131755585;
        public static final int right_side = 2131755582;
        public static final int text = 2131755076;
        public static final int text2 = 2131755077;
        public static final int time = 2131755520;
        public static final int title = 2131755080;
    }
    
    /**
     * Every drawable constant here has its own value, so any of them can key a map or a switch
     * without clashing.
     */
    public static final class DrawableIds
    {
        public static final int notification_action_background = 2130840233;
        public static final int notification_bg = 2130840234;
        public static final int notification_bg_low = 2130840235;
        public static final int notification_bg_low_normal = 2130840236;
        public static final int notification_bg_low_pressed = 2130840237;
        public static final int notification_bg_normal = 2130840238;
        public static final int notification_bg_normal_pressed = 2130840239;
        public static final int notification_icon_background = 2130840240;
        public static final int notification_template_icon_bg = 2130840269;
        public static final int notification_template_icon_low_bg = 2130840270;
        public static final int notification_tile_bg = 2130840241;
        public static final int notify_panel_notification_icon_bg = 2130840242;
    }
    
    /**
     * Neighbouring names do not have neighbouring values; notification_content_margin_start, for
     * example, is below compat_button_inset_horizontal_material. One id therefore cannot be
     * reached from another by adding one.
     */
    public static final class DimenIds
    {
        public static final int compat_button_inset_horizontal_material = 2131361947;
        public static final int compat_button_inset_vertical_material = 2131361948;
        public static final int compat_button_padding_horizontal_material = 2131361949;
        public static final int compat_button_padding_vertical_material = 2131361950;
        public static final int compat_control_corner_material = 2131361951;
        public static final int notification_action_icon_size = 2131362127;
        public static final int notification_action_text_size = 2131362128;
        public static final int notification_big_circle_margin = 2131362129;
        public static final int notification_content_margin_start = 2131361878;
        public static final int notification_large_icon_height = 2131362130;
        public static final int notification_large_icon_width = 2131362131;
        public static final int notification_main_column_padding_top = 2131361879;
        public static final int notification_media_narrow_margin = 2131361880;
        public static final int notification_right_icon_size = 2131362132;
        public static final int notification_right_side_padding_top = 2131361876;
        public static final int notification_small_icon_background_padding = 2131362133;
        public static final int notification_small_icon_size_as_large = 2131362134;
        public static final int notification_subtext_size = 2131362135;
        public static final int notification_top_pad = 2131362136;
        public static final int notification_top_pad_large_text = 2131362137;
    }
    
    public static final class ColorIds
    {
        public static final int notification_action_color_filter = 2131492867;
        public static final int notification_icon_bg_color = 2131493259;
        public static final int ripple_material_light = 2131493280;
        public static final int secondary_text_default_material_light = 2131493285;
    }
    
    public static final class BoolIds
    {
        public static final int abc_action_bar_embed_tabs = 2131558400;
    }
    
    /**
     * These values are the ones stored in the StyleableIds arrays, so changing one here without
     * the matching array element breaks the link between an index and its value.
     */
    public static final class AttrIds
    {
        public static final int font = 2130772468;
        public static final int fontProviderAuthority = 2130772461;
        public static final int fontProviderCerts = 2130772464;
        public static final int fontProviderFetchStrategy = 2130772465;
        public static final int fontProviderFetchTimeout = 2130772466;
        public static final int fontProviderPackage = 2130772462;
        public static final int fontProviderQuery = 2130772463;
        public static final int fontStyle = 2130772467;
        public static final int fontWeight = 2130772469;
    }
}

/*
 * Fixed integer resource IDs, grouped by resource kind in nested holder classes of public
 * constants. The one link inside the file is FontFamilyStyleable: its arrays list AttrRes IDs, and
 * its FontFamily_ and FontFamilyFont_ constants are positions in those arrays. An attribute ID,
 * its array slot and its index constant therefore have to change together.
 */
package games.subra.client.android;

/**
 * Represents the Android resource IDs used in this application.
 */
public final class SupportResources {

    /**
     * Contains "drawable" resources
     */
    public static final class DrawableRes {

        /**
         * Each value must equal the ID the resource table assigns to the drawable of that name. A
         * mismatch makes a lookup return another resource or fail at runtime.
         */
        public static final int notification_action_background = 2130840233;

        /**
         * These static final int fields are compile-time constants, so Java copies each value into
         * every class that reads it; a changed value reaches those classes only after they are
         * recompiled.
         */
        public static final int notification_bg = 2130840234;

        public static final int notification_bg_low = 2130840235;

        public static final int notification_bg_low_normal = 2130840236;

        public static final int notification_bg_low_pressed = 2130840237;

        public static final int notification_bg_normal = 2130840238;

        public static final int notification_bg_normal_pressed = 2130840239;

        public static final int notification_icon_background = 2130840240;

        /**
         * The values do not follow declaration order: these two template drawables are numbered
         * above notification_tile_bg and notify_panel_notification_icon_bg, so no code may treat
         * this block as one contiguous range.
         */
        public static final int notification_template_icon_bg = 2130840269;

        public static final int notification_template_icon_low_bg = 2130840270;

        public static final int notification_tile_bg = 2130840241;

        public static final int notify_panel_notification_icon_bg = 2130840242;
    }

    /**
     * Contains "id" resources
     */
    public static final class IdRes {

        /**
         * These must match the android:id values that the build assigns to views of the same name.
         */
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

        /**
         * IdRes declares no line2 constant, while TextAppearanceStyles does declare a Line2 style;
         * only line1 and line3 are held here.
         */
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
     * Contains "string" resources
     */
    public static final class StringRes {

        public static final int status_bar_notification_info_overflow = 2131296276;
    }

    /**
     * Contains "style" resources related to text appearance
     */
    public static final class TextAppearanceStyles {

        public static final int TextAppearance_Compat_Notification = 2131427498;

        public static final int TextAppearance_Compat_Notification_Info = 2131427499;

        /**
         * The styles are listed by name, yet Line2 is numbered far above its neighbours, so no
         * value here can be inferred from the ones around it.
         */
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427676;

        public static final int TextAppearance_Compat_Notification_Time = 2131427502;

        public static final int TextAppearance_Compat_Notification_Title = 2131427504;

        /**
         * Despite the class name, these two are widget styles rather than text appearances; they
         * sit here with the other notification styles.
         */
        public static final int Widget_Compat_NotificationActionContainer = 2131427506;

        public static final int Widget_Compat_NotificationActionText = 2131427507;
    }

    /**
     * Contains layout resources
     */
    public static final class LayoutRes {

        public static final int notification_action = 2130968742;

        public static final int notification_action_tombstone = 2130968743;

        public static final int notification_template_custom_big = 2130968750;

        public static final int notification_template_icon_group = 2130968751;

        public static final int notification_template_part_chronometer = 2130968755;

        public static final int notification_template_part_time = 2130968756;
    }

    /**
     * Contains color resources
     */
    public static final class ColorRes {

        public static final int notification_action_color_filter = 2131492867;

        public static final int notification_icon_bg_color = 2131493259;

        public static final int ripple_material_light = 2131493280;

        public static final int secondary_text_default_material_light = 2131493285;
    }

    /**
     * Contains integer resources
     */
    public static final class IntegerRes {

        public static final int status_bar_notification_info_maxnum = 2131623946;
    }

    /**
     * Contains dimension resources
     */
    public static final class DimenRes {

        /**
         * The five compat_ dimensions have consecutive values. The notification ones mostly do
         * too, but notification_content_margin_start and three others are in a lower block, so
         * check each value on its own.
         */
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

    /**
     * Contains attribute resources
     */
    public static final class AttrRes {

        /**
         * These attribute IDs are the same numbers that fill the FontFamilyStyleable arrays.
         * Changing one here without its array entry splits the two apart.
         */
        public static final int font = 2130772468;

        /**
         * Attributes are declared by name, but their values run in another order, with
         * fontProviderAuthority lowest; the styleable arrays follow value order, not this order.
         */
        public static final int fontProviderAuthority = 2130772461;

        public static final int fontProviderCerts = 2130772464;

        public static final int fontProviderFetchStrategy = 2130772465;

        public static final int fontProviderFetchTimeout = 2130772466;

        public static final int fontProviderPackage = 2130772462;

        public static final int fontProviderQuery = 2130772463;

        /**
         * fontStyle, font and fontWeight have three consecutive values, which is why
         * FontFamilyFont is one ascending run starting at fontStyle.
         */
        public static final int fontStyle = 2130772467;

        public static final int fontWeight = 2130772469;
    }

    /**
     * Contains "bool" resources
     */
    public static final class BoolRes {

        public static final int abc_action_bar_embed_tabs = 2131558400;
    }

    /**
     * Contains attribute styleables resources
     */
    public static final class FontFamilyStyleable {

        /**
         * Holds AttrRes IDs in ascending order, the order Android's styled-attribute lookup
         * expects. The FontFamily_ constants below are positions in this array. For example,
         * FontFamily_fontProviderCerts = 3 selects 2130772464, which is AttrRes.fontProviderCerts.
         */
        public static final int[] FontFamily = {2130772461, 2130772462, 2130772463, 2130772464, 2130772465, 2130772466};

        /**
         * The same rule applies here. FontFamilyFont_fontStyle = 0 selects 2130772467, _font = 1
         * selects 2130772468, and _fontWeight = 2 selects 2130772469.
         */
        public static final int[] FontFamilyFont = {2130772467, 2130772468, 2130772469};

        /**
         * This is an index into FontFamily, not a resource ID: FontFamily[0] is 2130772461,
         * AttrRes.fontProviderAuthority. Reordering the array means renumbering every FontFamily_
         * index.
         */
        public static final int FontFamily_fontProviderAuthority = 0;

        /**
         * These three constants index FontFamilyFont, not FontFamily. Using index 1 on the wrong
         * array reads fontProviderPackage instead of font.
         */
        public static final int FontFamilyFont_font = 1;

        public static final int FontFamilyFont_fontStyle = 0;

        public static final int FontFamilyFont_fontWeight = 2;

        public static final int FontFamily_fontProviderCerts = 3;

        /**
         * Index 4 reads FontFamily[4], 2130772465, which equals AttrRes.fontProviderFetchStrategy.
         */
        public static final int FontFamily_fontProviderFetchStrategy = 4;

        /**
         * FontFamily[5] is 2130772466, AttrRes.fontProviderFetchTimeout, the last slot; a seventh
         * attribute would need index 6 and a longer array.
         */
        public static final int FontFamily_fontProviderFetchTimeout = 5;

        /**
         * FontFamily[1] is 2130772462, AttrRes.fontProviderPackage. The indexes are not declared
         * in array order, so check each one against its position.
         */
        public static final int FontFamily_fontProviderPackage = 1;

        /**
         * FontFamily[2] is 2130772463, AttrRes.fontProviderQuery; the six FontFamily_ indexes
         * cover 0 to 5 once each.
         */
        public static final int FontFamily_fontProviderQuery = 2;
    }
}

package android.support.v7.d;

public final class R {
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f07004b;
        public static final int compat_button_inset_vertical_material = 0x7f07004c;
        public static final int compat_button_padding_horizontal_material = 0x7f07004d;
        public static final int compat_button_padding_vertical_material = 0x7f07004e;
        public static final int compat_control_corner_material = 0x7f07004f;
        public static final int fastscroll_default_thickness = 0x7f070078;
        public static final int fastscroll_margin = 0x7f070079;
        public static final int fastscroll_minimum_range = 0x7f07007a;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070082;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070083;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f070084;
        public static final int notification_action_icon_size = 0x7f070091;
        public static final int notification_action_text_size = 0x7f070092;
        public static final int notification_big_circle_margin = 0x7f070093;
        public static final int notification_content_margin_start = 0x7f070094;
        public static final int notification_large_icon_height = 0x7f070095;
        public static final int notification_large_icon_width = 0x7f070096;
        public static final int notification_main_column_padding_top = 0x7f070097;
        public static final int notification_media_narrow_margin = 0x7f070098;
        public static final int notification_right_icon_size = 0x7f070099;
        public static final int notification_right_side_padding_top = 0x7f07009a;
        public static final int notification_small_icon_background_padding = 0x7f07009b;
        public static final int notification_small_icon_size_as_large = 0x7f07009c;
        public static final int notification_subtext_size = 0x7f07009d;
        public static final int notification_top_pad = 0x7f07009e;
        public static final int notification_top_pad_large_text = 0x7f07009f;
    }
    public static final class styleable {
        public static final int CoordinatorLayout_keylines = 0x00000000;
        public static final int CoordinatorLayout_statusBarBackground = 0x00000001;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x00000000;
        public static final int CoordinatorLayout_Layout_layout_anchor = 0x00000001;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x00000002;
        public static final int CoordinatorLayout_Layout_layout_behavior = 0x00000003;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00000004;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x00000005;
        public static final int CoordinatorLayout_Layout_layout_keyline = 0x00000006;
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_font = 0x00000003;
        public static final int FontFamilyFont_fontStyle = 0x00000004;
        public static final int FontFamilyFont_fontWeight = 0x00000005;
        public static final int RecyclerView_android_descendantFocusability = 0x00000001;
        public static final int RecyclerView_android_orientation = 0x00000000;
        public static final int RecyclerView_fastScrollEnabled = 0x00000002;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00000003;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 0x00000004;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 0x00000005;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 0x00000006;
        public static final int RecyclerView_layoutManager = 0x00000007;
        public static final int RecyclerView_reverseLayout = 0x00000008;
        public static final int RecyclerView_spanCount = 0x00000009;
        public static final int RecyclerView_stackFromEnd = 0x0000000a;
        public static final int[] CoordinatorLayout = {0x7f0400b8, 0x7f04010e};
        public static final int[] CoordinatorLayout_Layout = {
            0x010100b3, 0x7f0400bb, 0x7f0400bc, 0x7f0400bd,
            0x7f0400c0, 0x7f0400c1, 0x7f0400c2
        };
        public static final int[] FontFamily = {
            0x7f040097, 0x7f040098, 0x7f040099, 0x7f04009a,
            0x7f04009b, 0x7f04009c
        };
        public static final int[] FontFamilyFont = {
            0x01010532, 0x01010533, 0x0101053f, 0x7f040095,
            0x7f04009d, 0x7f04009e
        };
        public static final int[] RecyclerView = {
            0x010100c4, 0x010100f1, 0x7f040090, 0x7f040091,
            0x7f040092, 0x7f040093, 0x7f040094, 0x7f0400ba,
            0x7f0400f5, 0x7f040104, 0x7f04010a
        };
    }
}

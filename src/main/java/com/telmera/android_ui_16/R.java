package com.telmera.android_ui_16;

public final class R {
    public R() {
    }

    public static final class style {
        public static final int Animations = 2131296424;
        public static final int Animations_PopDownMenu = 2131296425;
        public static final int Animations_PopDownMenu_Center = 2131296426;
        public static final int Animations_PopDownMenu_Left = 2131296427;
        public static final int Animations_PopDownMenu_Reflect = 2131296428;
        public static final int Animations_PopDownMenu_Right = 2131296429;
        public static final int Animations_PopUpMenu = 2131296430;
        public static final int Animations_PopUpMenu_Center = 2131296431;
        public static final int Animations_PopUpMenu_Left = 2131296432;
        public static final int Animations_PopUpMenu_Reflect = 2131296433;
        public static final int Animations_PopUpMenu_Right = 2131296434;

        public style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131165239;
        public static final int hello = 2131165319;

        public string() {
        }
    }

    public static final class layout {
        public static final int action_item_horizontal = 2130903070;
        public static final int action_item_vertical = 2130903071;
        public static final int example = 2130903328;
        public static final int horiz_separator = 2130903376;
        public static final int list = 2130903564;
        public static final int listitem = 2130903569;
        public static final int main = 2130903580;
        public static final int popup_horizontal = 2130903602;
        public static final int popup_vertical = 2130903604;

        public layout() {
        }
    }

    public static final class id {
        public static final int arrow_down = 2131626198;
        public static final int arrow_up = 2131626197;
        public static final int btn1 = 2131625579;
        public static final int btn2 = 2131625580;
        public static final int btn3 = 2131625581;
        public static final int btn4 = 2131626163;
        public static final int i_more = 2131626149;
        public static final int iv_icon = 2131624134;
        public static final int l_list = 2131626143;
        public static final int scroller = 2131626195;
        public static final int t_name = 2131626150;
        public static final int tracks = 2131626196;
        public static final int tv_title = 2131624132;

        public id() {
        }
    }

    public static final class drawable {
        public static final int action_item_btn = 2130837587;
        public static final int arrow_down = 2130837628;
        public static final int arrow_up = 2130837631;
        public static final int child_image = 2130837773;
        public static final int ic_list_more = 2130838425;
        public static final int ic_list_more_selected = 2130838426;
        public static final int icon = 2130838474;
        public static final int popup = 2130838746;
        public static final int user_group = 2130839144;

        public drawable() {
        }
    }

    public static final class color {
        public static final int selected = 2131493104;

        public color() {
        }
    }

    public static final class anim {
        public static final int disappear = 2130968604;
        public static final int grow_from_bottom = 2130968611;
        public static final int grow_from_bottomleft_to_topright = 2130968612;
        public static final int grow_from_bottomright_to_topleft = 2130968613;
        public static final int grow_from_top = 2130968614;
        public static final int grow_from_topleft_to_bottomright = 2130968615;
        public static final int grow_from_topright_to_bottomleft = 2130968616;
        public static final int pump_bottom = 2130968623;
        public static final int pump_top = 2130968624;
        public static final int rail = 2130968635;
        public static final int shrink_from_bottom = 2130968638;
        public static final int shrink_from_bottomleft_to_topright = 2130968639;
        public static final int shrink_from_bottomright_to_topleft = 2130968640;
        public static final int shrink_from_top = 2130968641;
        public static final int shrink_from_topleft_to_bottomright = 2130968642;
        public static final int shrink_from_topright_to_bottomleft = 2130968643;

        public anim() {
        }
    }
}

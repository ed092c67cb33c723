package com.valtavan.custom.timeline;

public final class R {
  public R() {
  }

  public static final class attr {
    public static final int curColor=2130772546;
    public static final int progressColor=2130772547;
    public static final int radius=2130772551;
    public static final int rectHeight=2130772552;
    public static final int textColor=2130772548;
    public static final int textPadding=2130772550;
    public static final int textSize=2130772549;

    public attr() {
    }
  }

  public static final class dimen {
    public static final int activity_horizontal_margin=2131230744;
    public static final int activity_vertical_margin=2131230812;

    public dimen() {
    }
  }

  public static final class id {
    public static final int action_settings=2131626515;

    public id() {
    }
  }

  public static final class layout {
    public static final int activity_main=2130903168;

    public layout() {
    }
  }

  public static final class menu {
    public static final int main=2131755008;

    public menu() {
    }
  }

  public static final class string {
    public static final int action_settings=2131165208;
    public static final int app_name=2131165239;
    public static final int hello_world=2131165210;

    public string() {
    }
  }

  public static final class style {
    public static final int AppBaseTheme=2131296269;
    public static final int AppTheme=2131296435;

    public style() {
    }
  }

  public static final class styleable {
    public static final int TimeLine_curColor=0;
    public static final int TimeLine_progressColor=1;
    public static final int TimeLine_radius=5;
    public static final int TimeLine_rectHeight=6;
    public static final int TimeLine_textColor=2;
    public static final int TimeLine_textPadding=4;
    public static final int TimeLine_textSize=3;
    public static final int[] TimeLine={
      2130772546, 2130772547, 2130772548, 2130772549,
      2130772550, 2130772551, 2130772552
    };

    public styleable() {
    }
  }
}

package co.dorroren.turtlemvp.app;

/**
 * 常量
 */
public class Constant {

    /**
     * Book genders in the order of BookListAdapter's icons: male, female, unknown.
     */
    public static final String[] genderArr = {"公", "母", "未知"};

    /**
     * Intent extra key for the picture that PictureReviewAty shows.
     */
    public static final String img_show_intent_tag = "img_show_intent_tag";
}

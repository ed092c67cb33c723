// Stand-in for fastdex's runtime AntilazyLoad: the project reads str only in dead
// "if (Boolean.FALSE)" branches, so it is a plain field.
package fastdex.runtime.antilazyload;

public class AntilazyLoad {
    public static String str = "";
}

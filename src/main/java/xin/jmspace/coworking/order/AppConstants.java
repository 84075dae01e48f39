/*
 * Mutable static app constants: the CHILD_* integer codes, and signKey, which
 * ServerUrls.buildSignKey assembles from keyPartsB.
 */
package xin.jmspace.coworking.order;

public class AppConstants extends BaseConfig {
    public static int CHILD_GROUPS = 1;
    public static int CHILD_FIND_PEOPLE = 2;
    public static int stateThree;

    public static String signKey = "";//签名的key

    public static final String[] keyPartsA = {"", "", "", ""};

    public static final String[] keyPartsB = {"", "", "", ""};

    public static int CHILD_NEWS = 3;
}

package xin.jmspace.coworking.order;

public class AppConstants extends BaseConfig {
    public static int stateOne = 1;
    public static int stateTwo = 2;
    public static int stateThree;

    public static String signKey = "";//签名的key

    public static final String[] keyPartsA = {"", "", "", ""};

    public static final String[] keyPartsB = {"", "", "", ""};

    public static int stateDefault = 3;
}

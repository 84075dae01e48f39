package xin.jmspace.coworking.ui.home.models;

/**
 * The portal's answer for this user: state 0 = already online, 1 = post loginForm to go
 * online, otherwise message says why not.
 */
public class WifiAuth {
    private int state;
    private String message;
    private WifiAuthForm loginForm;

    public WifiAuth() {
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public WifiAuthForm getLoginForm() {
        return loginForm;
    }
}

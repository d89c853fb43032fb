/*
 * Maps each request Action to its full endpoint URL on the SDK host and holds the key every
 * request signature uses. The URL table is filled once, in a static block run when the class is
 * first used, each entry being the host, a slash and a fixed path.
 */
package com.ixnofen.sdk.impl.jzimp.game;

import com.ixnofen.sdk.JZSDK;

import java.util.HashMap;

public class NetConstants {
    /**
     * Shared sign key passed to every getIxnofenSign call.
     */
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static final String TAG = "NetConstants";
    /**
     * Read once during class initialization, so JZSDK must already know its host when NetConstants
     * is first touched, and a later host change is not seen. With host H, NET_LOGIN maps to
     * H/App/Login.
     */
    private static final String HOST = JZSDK.getInstance().getHost();
    private static final String API_PHP = HOST + "/";

    private static final HashMap<Action, String> APIs = new HashMap<>();

    static {
        APIs.put(Action.NET_INIT_CHECK, API_PHP + "App/Log/InitCheck");
        APIs.put(Action.NET_INIT, API_PHP + "App/Log/ReportInit");
        APIs.put(Action.NET_REPORTPAYSTATE, API_PHP + "App/Log/ReportPayAct");
        APIs.put(Action.NET_REPORTROLEINFO, API_PHP + "App/Log/ReportRoleInfo");
        APIs.put(Action.NET_EXITGAME, API_PHP + "App/Log/ReportLoginOut");
        APIs.put(Action.NET_LOGIN, API_PHP + "App/Login");
        APIs.put(Action.NET_GET_ORDER, API_PHP + "App/Pay");
        APIs.put(Action.NET_PAY_DEFAULT, API_PHP + "App/Pay/DefaultChannel");
        APIs.put(Action.NET_GETAGREEMENT, API_PHP + "App/Log/GetPrivacyInfo");
        APIs.put(Action.NET_QUERYMALLENTRY, API_PHP + "Mall/QueryMallEntry");
        APIs.put(Action.NET_GETADLOCATION, API_PHP + "Ad/GetAdLocation/");
        APIs.put(Action.NET_ADPROPCALLBACK, API_PHP + "Ad/AdPropCallBack/");
    }

    /**
     * All twelve Action constants have an entry, so null comes back only for a null action.
     */
    public static String getUrl(Action action) {
        if (APIs.containsKey(action)) {
            return APIs.get(action);
        }
        return null;
    }


    public enum Action {
        NET_INIT_CHECK,
        NET_INIT,
        NET_REPORTPAYSTATE,
        NET_REPORTROLEINFO, NET_EXITGAME, NET_LOGIN, NET_GET_ORDER, NET_PAY_DEFAULT, NET_GETAGREEMENT, NET_QUERYMALLENTRY, NET_GETADLOCATION, NET_ADPROPCALLBACK
    }


}

/*
 * Holds string error codes that the service layer puts into failed CommandRet results.
 */
package com.lannenex.sh.comm;

public final class ErrCodeConstants {

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private ErrCodeConstants() {

    }

    public static final String INVALID_OPERATION = "900-02-01-00101";

    public static final String SYS_ERROR = "900-02-01-00102";

    public static final String SERVICECENTER_DOOTHER_ERROR = "900-02-01-00201";

    public static final String SERVICECENTER_DOOTHER_LIST_ERROR = "900-02-01-00202";

    public static final String MQ_ERROR = "900-02-01-00301";

}

/*
 * Holds the plugin update reply, whose JSON uses upper-case keys. Unlike the other response beans
 * here, it does not extend CommonResponse, so its error code and message come from its own
 * ERRORCODE and ERRORMSG fields. Gson binds each field to the key of the same name and fills
 * RCLIST with RCLISTEntity items, each a TIMESTAMP and RCID pair. All scalar values, including the
 * version, file size and upgrade flags, stay strings as received, and the accessors neither
 * validate nor convert them.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PluginCheckUpdateResponse {

    /**
     * Field names equal their keys, but the annotation is what ties each field to the JSON. Keep
     * the annotation in step with the key if a field is renamed.
     */
    @SerializedName("PRODUCTNO")
    private String PRODUCTNO;
    @SerializedName("LOCATION")
    private String LOCATION;
    @SerializedName("MSG")
    private String MSG;
    @SerializedName("VERSION")
    private String VERSION;
    @SerializedName("FILESIZE")
    private String FILESIZE;
    @SerializedName("ERRORMSG")
    private String ERRORMSG;
    @SerializedName("KID")
    private String KID;
    @SerializedName("VERDESC")
    private String VERDESC;
    /**
     * FORCEUPGRADE and ISOPTIONAL are two distinct string flags. Nothing here relates them or
     * turns them into booleans.
     */
    @SerializedName("FORCEUPGRADE")
    private String FORCEUPGRADE;
    @SerializedName("RECORDAMOUNT")
    private String RECORDAMOUNT;
    @SerializedName("TITLE")
    private String TITLE;
    @SerializedName("SIG")
    private String SIG;
    @SerializedName("ERRORCODE")
    private String ERRORCODE;
    @SerializedName("URL")
    private String URL;
    /**
     * Null when RCLIST is absent from the JSON. An empty JSON array gives an empty list.
     */
    @SerializedName("RCLIST")
    private List<RCLISTEntity> RCLIST;
    @SerializedName("ISOPTIONAL")
    private String ISOPTIONAL;
    @SerializedName("KEYMOD")
    private String KEYMOD;
    /**
     * The key is spelled PUBLICEKEY, and the JSON must use that exact spelling for this field to
     * be filled.
     */
    @SerializedName("PUBLICEKEY")
    private String PUBLICEKEY;

    /**
     * Setters come first and getters after. Each only assigns or returns its field, with no
     * checks.
     */
    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public void setFILESIZE(String FILESIZE) {
        this.FILESIZE = FILESIZE;
    }

    public void setERRORMSG(String ERRORMSG) {
        this.ERRORMSG = ERRORMSG;
    }

    public void setKID(String KID) {
        this.KID = KID;
    }

    public void setVERDESC(String VERDESC) {
        this.VERDESC = VERDESC;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setRCLIST(List<RCLISTEntity> RCLIST) {
        this.RCLIST = RCLIST;
    }

    public void setSIG(String SIG) {
        this.SIG = SIG;
    }

    public void setKEYMOD(String KEYMOD) {
        this.KEYMOD = KEYMOD;
    }

    public void setERRORCODE(String ERRORCODE) {
        this.ERRORCODE = ERRORCODE;
    }

    public void setPRODUCTNO(String PRODUCTNO) {
        this.PRODUCTNO = PRODUCTNO;
    }

    public void setPUBLICEKEY(String PUBLICEKEY) {
        this.PUBLICEKEY = PUBLICEKEY;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public void setISOPTIONAL(String ISOPTIONAL) {
        this.ISOPTIONAL = ISOPTIONAL;
    }

    public void setFORCEUPGRADE(String FORCEUPGRADE) {
        this.FORCEUPGRADE = FORCEUPGRADE;
    }

    public void setRECORDAMOUNT(String RECORDAMOUNT) {
        this.RECORDAMOUNT = RECORDAMOUNT;
    }

    public String getLOCATION() {
        return LOCATION;
    }

    public String getMSG() {
        return MSG;
    }

    public String getFILESIZE() {
        return FILESIZE;
    }

    public String getERRORMSG() {
        return ERRORMSG;
    }

    public String getKID() {
        return KID;
    }

    public String getVERDESC() {
        return VERDESC;
    }

    public String getURL() {
        return URL;
    }

    public List<RCLISTEntity> getRCLIST() {
        return RCLIST;
    }

    public String getSIG() {
        return SIG;
    }

    public String getKEYMOD() {
        return KEYMOD;
    }

    public String getERRORCODE() {
        return ERRORCODE;
    }

    public String getPRODUCTNO() {
        return PRODUCTNO;
    }

    public String getPUBLICEKEY() {
        return PUBLICEKEY;
    }

    public String getVERSION() {
        return VERSION;
    }

    public String getTITLE() {
        return TITLE;
    }

    public String getISOPTIONAL() {
        return ISOPTIONAL;
    }

    public String getFORCEUPGRADE() {
        return FORCEUPGRADE;
    }

    public String getRECORDAMOUNT() {
        return RECORDAMOUNT;
    }

    /**
     * Each element pairs an RCID with its TIMESTAMP, the same two keys that RcIndex maps under
     * lower-case field names.
     */
    public class RCLISTEntity {
        @SerializedName("TIMESTAMP")
        private String TIMESTAMP;
        @SerializedName("RCID")
        private String RCID;

        public void setTIMESTAMP(String TIMESTAMP) {
            this.TIMESTAMP = TIMESTAMP;
        }

        public void setRCID(String RCID) {
            this.RCID = RCID;
        }

        public String getTIMESTAMP() {
            return TIMESTAMP;
        }

        public String getRCID() {
            return RCID;
        }
    }
}

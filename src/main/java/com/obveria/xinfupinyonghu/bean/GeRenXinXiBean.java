/*
 * Plain data holder for one user's profile: twenty-two String fields, each with a getter and a
 * setter that only read or assign it. No field is validated, converted or defaulted, so every
 * getter returns null until its setter has been called, and setters accept null. Accessor names
 * copy the field names exactly, underscores and capitals included, as in getID_card and
 * getXfp_tel, so renaming a field means renaming its pair as well.
 */
package com.obveria.xinfupinyonghu.bean;

public class GeRenXinXiBean {

    private String ID_card;
    private String ID_fan;
    private String ID_zheng;
    /**
     * Times are kept as unparsed strings, and this class does no date handling.
     */
    private String authentication_time;
    private String county;
    /**
     * id and ID_card are separate fields whose accessors differ only by case and suffix: getId
     * versus getID_card.
     */
    private String id;
    /**
     * Held as text rather than boolean, so callers have to compare it as a string.
     */
    private String is_authentication;
    private String occupation;
    private String operating_post;
    /**
     * Independent of UserPF's saved session key; setting it here stores nothing in preferences.
     */
    private String session_key;
    private String time;
    private String town;
    private String type;
    private String village;
    private String working_identity;
    private String xfp_address;
    private String xfp_name;
    private String xfp_nickname;
    /**
     * Stored and returned exactly as given, with no encoding applied in this class.
     */
    private String xfp_pass;
    private String xfp_pic;
    /**
     * Free text; no set of allowed values is enforced.
     */
    private String xfp_sex;
    private String xfp_tel;

    public String getID_card() {
        return ID_card;
    }

    /**
     * Assigns the reference as given, with no copy or check.
     */
    public void setID_card(String ID_card) {
        this.ID_card = ID_card;
    }

    public String getID_fan() {
        return ID_fan;
    }

    public void setID_fan(String ID_fan) {
        this.ID_fan = ID_fan;
    }

    public String getID_zheng() {
        return ID_zheng;
    }

    public void setID_zheng(String ID_zheng) {
        this.ID_zheng = ID_zheng;
    }

    public String getAuthentication_time() {
        return authentication_time;
    }

    public void setAuthentication_time(String authentication_time) {
        this.authentication_time = authentication_time;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_authentication() {
        return is_authentication;
    }

    public void setIs_authentication(String is_authentication) {
        this.is_authentication = is_authentication;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getOperating_post() {
        return operating_post;
    }

    public void setOperating_post(String operating_post) {
        this.operating_post = operating_post;
    }

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getWorking_identity() {
        return working_identity;
    }

    public void setWorking_identity(String working_identity) {
        this.working_identity = working_identity;
    }

    public String getXfp_address() {
        return xfp_address;
    }

    public void setXfp_address(String xfp_address) {
        this.xfp_address = xfp_address;
    }

    public String getXfp_name() {
        return xfp_name;
    }

    public void setXfp_name(String xfp_name) {
        this.xfp_name = xfp_name;
    }

    public String getXfp_nickname() {
        return xfp_nickname;
    }

    public void setXfp_nickname(String xfp_nickname) {
        this.xfp_nickname = xfp_nickname;
    }

    public String getXfp_pass() {
        return xfp_pass;
    }

    public void setXfp_pass(String xfp_pass) {
        this.xfp_pass = xfp_pass;
    }

    public String getXfp_pic() {
        return xfp_pic;
    }

    public void setXfp_pic(String xfp_pic) {
        this.xfp_pic = xfp_pic;
    }

    public String getXfp_sex() {
        return xfp_sex;
    }

    public void setXfp_sex(String xfp_sex) {
        this.xfp_sex = xfp_sex;
    }

    public String getXfp_tel() {
        return xfp_tel;
    }

    public void setXfp_tel(String xfp_tel) {
        this.xfp_tel = xfp_tel;
    }
}

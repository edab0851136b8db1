/*
 * Carries a person as the server sends it, with Gson mapping JSON keys "b" to "g" onto the named
 * fields and "ex" onto ex. Login reads one from the GET_PERSON_INFO_URL reply, where a non-null ex
 * blocks login. Login also builds a second instance with the no-arg constructor to keep in
 * DataHolder.
 */
package com.cyvevik.miniEKG.model;

import com.google.gson.annotations.SerializedName;

public class Person {
    @SerializedName("ex")
    private String ex;
    @SerializedName("b")
    private String outResult;
    @SerializedName("c")
    private String userName;
    @SerializedName("d")
    private String userSurname;
    @SerializedName("e")
    private String userBirthdate;
    /**
     * userPersonId and cureId are boxed Integers, so a key absent from the JSON leaves them null
     * rather than zero.
     */
    @SerializedName("f")
    private Integer userPersonId;
    @SerializedName("g")
    private Integer cureId;

    /**
     * Login uses this to build the copy it stores; every field starts null until a setter runs.
     */
    public Person() {

    }

    public Person(String ex, String outResult, String userName, String userSurname, String userBirthdate, Integer userPersonId, Integer cureId) {
        this.ex = ex;
        this.outResult = outResult;
        this.userName = userName;
        this.userSurname = userSurname;
        this.userBirthdate = userBirthdate;
        this.userPersonId = userPersonId;
        this.cureId = cureId;
    }

    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    public String getOutResult() {
        return outResult;
    }

    public void setOutResult(String outResult) {
        this.outResult = outResult;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSurname() {
        return userSurname;
    }

    public void setUserSurname(String userSurname) {
        this.userSurname = userSurname;
    }

    public String getUserBirthdate() {
        return userBirthdate;
    }

    public void setUserBirthdate(String userBirthdate) {
        this.userBirthdate = userBirthdate;
    }

    public Integer getUserPersonId() {
        return userPersonId;
    }

    public void setUserPersonId(Integer userPersonId) {
        this.userPersonId = userPersonId;
    }

    public Integer getCureId() {
        return cureId;
    }

    public void setCureId(Integer cureId) {
        this.cureId = cureId;
    }
}

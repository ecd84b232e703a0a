/*
 * Mirrors one volunteer project record field by field so Gson can fill it from JSON: each private
 * field takes the value of the key with the same name, apart from classX, which the annotation
 * binds to the reserved word class. Getters and setters only read and write fields, with no checks
 * or copies, so an instance holds exactly what was parsed or last set. Money amounts and times
 * stay as strings, several fields of unfixed JSON shape are typed Object, and images arrive as a
 * list of nested Image1Bean entries. toString dumps every field for logging.
 */
package com.fendelix.ddsx.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VolunteerProjectDetailModel {

    /**
     * Keys absent from the JSON leave ints at 0 and references at null, so a 0 here cannot be told
     * apart from a missing id.
     */
    private int id;
    private int wechatId;
    private String title;
    /**
     * Typed Object because its JSON shape is not fixed: Gson fills such a field with a String,
     * Double, Boolean, List, Map or null according to the incoming value, so readers must check
     * the type before casting.
     */
    private Object imgurl;
    /**
     * Kept as text, so a value such as "5000.00" must be parsed before it is summed or compared;
     * the same holds for totalMoney and balance.
     */
    private String target_amount;
    /**
     * Start and end times are strings stored as received; nothing here parses or orders them.
     */
    private String starttime;
    private String openid;
    private String endtime;
    private String details;
    private String school_information;
    private Object school_certificate;
    private String totalMoney;
    private Object image2;
    private int helpNum;
    /**
     * status and state are separate ints; neither value is interpreted or limited to a range here.
     */
    private int status;
    private String name;
    private Object school_imgs;
    private int state;
    private Object pausetime;
    private int age;
    private int gender;
    private int grade;
    private String mobile;
    private int sortt;
    private String balance;
    private String qrcode;
    private Object imginfo;
    private String infourl;
    private String isft;
    private int type;
    /**
     * class is a Java keyword and cannot name a field, so the JSON key "class" is bound to classX:
     * {"class": 3} sets classX to 3 and getClassX returns 3.
     */
    @SerializedName("class")
    private int classX;
    private Object release_date;
    private int volunteer_id;
    private String patron;
    private String remark;
    /**
     * An int, so a JSON number above 2147483647 fails Gson's parse for this field, whereas
     * Image1Bean keeps its uid as a long.
     */
    private int uid;
    private String vname;
    private int vuid;
    private int vid;
    private String vmobile;
    private int dotNum;
    /**
     * Null when the key is missing or null in the JSON, and empty when it is []; callers iterating
     * it must handle both.
     */
    private List<Image1Bean> image1;

    /**
     * Accessors from here down are plain field reads and writes with no validation, defaulting or
     * copying.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWechatId() {
        return wechatId;
    }

    public void setWechatId(int wechatId) {
        this.wechatId = wechatId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getImgurl() {
        return imgurl;
    }

    public void setImgurl(Object imgurl) {
        this.imgurl = imgurl;
    }

    public String getTarget_amount() {
        return target_amount;
    }

    public void setTarget_amount(String target_amount) {
        this.target_amount = target_amount;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getSchool_information() {
        return school_information;
    }

    public void setSchool_information(String school_information) {
        this.school_information = school_information;
    }

    public Object getSchool_certificate() {
        return school_certificate;
    }

    public void setSchool_certificate(Object school_certificate) {
        this.school_certificate = school_certificate;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Object getImage2() {
        return image2;
    }

    public void setImage2(Object image2) {
        this.image2 = image2;
    }

    public int getHelpNum() {
        return helpNum;
    }

    public void setHelpNum(int helpNum) {
        this.helpNum = helpNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getSchool_imgs() {
        return school_imgs;
    }

    public void setSchool_imgs(Object school_imgs) {
        this.school_imgs = school_imgs;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Object getPausetime() {
        return pausetime;
    }

    public void setPausetime(Object pausetime) {
        this.pausetime = pausetime;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSortt() {
        return sortt;
    }

    public void setSortt(int sortt) {
        this.sortt = sortt;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public Object getImginfo() {
        return imginfo;
    }

    public void setImginfo(Object imginfo) {
        this.imginfo = imginfo;
    }

    public String getInfourl() {
        return infourl;
    }

    public void setInfourl(String infourl) {
        this.infourl = infourl;
    }

    public String getIsft() {
        return isft;
    }

    public void setIsft(String isft) {
        this.isft = isft;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getClassX() {
        return classX;
    }

    public void setClassX(int classX) {
        this.classX = classX;
    }

    public Object getRelease_date() {
        return release_date;
    }

    public void setRelease_date(Object release_date) {
        this.release_date = release_date;
    }

    public int getVolunteer_id() {
        return volunteer_id;
    }

    public void setVolunteer_id(int volunteer_id) {
        this.volunteer_id = volunteer_id;
    }

    public String getPatron() {
        return patron;
    }

    public void setPatron(String patron) {
        this.patron = patron;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public int getVuid() {
        return vuid;
    }

    public void setVuid(int vuid) {
        this.vuid = vuid;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public String getVmobile() {
        return vmobile;
    }

    public void setVmobile(String vmobile) {
        this.vmobile = vmobile;
    }

    public int getDotNum() {
        return dotNum;
    }

    public void setDotNum(int dotNum) {
        this.dotNum = dotNum;
    }

    /**
     * Hands out the stored list itself, so adding or removing entries through the result changes
     * this model.
     */
    public List<Image1Bean> getImage1() {
        return image1;
    }

    /**
     * Stores the caller's list reference; later changes the caller makes to that list show through
     * getImage1.
     */
    public void setImage1(List<Image1Bean> image1) {
        this.image1 = image1;
    }

    /**
     * Builds a debug string listing every field in declaration order; String fields are wrapped in
     * single quotes, while ints and Object fields are not, and a null prints as null, so a missing
     * title shows as title='null'.
     */
    @Override
    public String toString() {
        // image1 prints through the list's own toString; Image1Bean defines no toString, so each
        // element appears as its class name followed by a hash code.
        return "VolunteerProjectDetailModel{" +
                "id=" + id +
                ", wechatId=" + wechatId +
                ", title='" + title + '\'' +
                ", imgurl=" + imgurl +
                ", target_amount='" + target_amount + '\'' +
                ", starttime='" + starttime + '\'' +
                ", openid='" + openid + '\'' +
                ", endtime='" + endtime + '\'' +
                ", details='" + details + '\'' +
                ", school_information='" + school_information + '\'' +
                ", school_certificate=" + school_certificate +
                ", totalMoney='" + totalMoney + '\'' +
                ", image2=" + image2 +
                ", helpNum=" + helpNum +
                ", status=" + status +
                ", name='" + name + '\'' +
                ", school_imgs=" + school_imgs +
                ", state=" + state +
                ", pausetime=" + pausetime +
                ", age=" + age +
                ", gender=" + gender +
                ", grade=" + grade +
                ", mobile='" + mobile + '\'' +
                ", sortt=" + sortt +
                ", balance='" + balance + '\'' +
                ", qrcode='" + qrcode + '\'' +
                ", imginfo=" + imginfo +
                ", infourl='" + infourl + '\'' +
                ", isft='" + isft + '\'' +
                ", type=" + type +
                ", classX=" + classX +
                ", release_date=" + release_date +
                ", volunteer_id=" + volunteer_id +
                ", patron='" + patron + '\'' +
                ", remark='" + remark + '\'' +
                ", uid=" + uid +
                ", vname='" + vname + '\'' +
                ", vuid=" + vuid +
                ", vid=" + vid +
                ", vmobile='" + vmobile + '\'' +
                ", dotNum=" + dotNum +
                ", image1=" + image1 +
                '}';
    }

    /**
     * Describes one entry of image1; being static it needs no enclosing instance, so Gson can
     * build each element on its own.
     */
    public static class Image1Bean {

        /**
         * A long, unlike the outer int uid, so values past the int range still parse.
         */
        private long uid;
        /**
         * A string, not an int like the outer status; no value is checked here.
         */
        private String status;
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}

// Stand-in for JShare's UserInfo: the signed-in user's profile; getOriginData() is its raw JSON.
package cn.jiguang.share.android.model;

public class UserInfo extends BaseResponseInfo {
    private final String openid, name, imageUrl;

    public UserInfo(String openid, String name, String imageUrl, String originData) {
        super(originData);
        this.openid = openid;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public String getOpenid() {
        return openid;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

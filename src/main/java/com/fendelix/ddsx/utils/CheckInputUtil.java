/*
 * Validates form input for identity numbers, names, ages, sex, phone numbers, titles, bank card
 * numbers and majors. Each public check returns true on success. On failure it shows a toast
 * through ToastUtils and returns false, so callers only need to test the result. Emptiness is
 * judged by StringUtils.isEmpty, which also treats the text "null" as empty.
 */
package com.fendelix.ddsx.utils;

import com.allen.library.RxHttpUtils;
import com.allen.library.utils.ToastUtils;
import com.fendelix.ddsx.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述：检查输入正确性工具类
 */
public class CheckInputUtil {

    //身份证号正则表达式
    private static final String ID_18_FORMAT = "^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$";
    /**
     * The 15-character form is a six-digit area code starting 1-9, a two-digit year, a month
     * 01-12, a day, two digits and a final 0-9, X or x. The 18-character form above instead has a
     * four-digit year starting 18, 19, 2 or 3, and three digits before the last character.
     */
    private static final String ID_15_FORMAT = "^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}[0-9Xx]$";

    //手机号正则表达式
    private static final String PHONE_NUM_FORMAT = "^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\\\d{8}$";

    //银行卡号正则表达式
    private static final String CARD_CODE_FORMAT = "^([1-9]{1})(\\d{14}|\\d{18})$";

    /**
     * 方法描述：根据ID获取字符串资源
     *
     * @param id
     * @return 返回字符串
     */
    private static String getStringResource(int id){
        // Uses the context held by RxHttpUtils, which must be initialised before any check with a
        // resource hint runs.
        return RxHttpUtils.getContext().getResources().getString(id);
    }

    /**
     * 方法描述：身份证号检验
     *
     * @param idNum
     * @return 返回检验是否通过
     */
    public static boolean isIDFormat(String idNum) {
        System.out.println(idNum.length());
        // idNum must be non-null, since its length is read directly; only the empty string has a
        // length below 1.
        if (idNum.length() < 1) {
            ToastUtils.showToast("请输入身份证号码");
            return false;
        }else if(idNum.length()!=15&&idNum.length()!=18){
            ToastUtils.showToast("身份证号码长度不正确");
            return false;
        }else{
            System.out.println(idNum.length());
            // Lengths other than 15 and 18 were rejected above, so a 15-character input uses
            // ID_15_FORMAT and an 18-character one uses ID_18_FORMAT.
            Pattern pattern = (idNum.length() == 18) ? Pattern.compile(ID_18_FORMAT)
                    : Pattern.compile(ID_15_FORMAT);
            Matcher matcher = pattern.matcher(idNum);
            if(!matcher.matches()){
                ToastUtils.showToast("身份证号码不正确");
            }
            // A second matches() call re-runs the match on the same input, so it returns the same
            // result as the test above.
            return matcher.matches();
        }
    }

    /**
     * 方法描述：受益人姓名检验
     *
     * @param beneficiariesName
     * @return 返回检验是否通过
     */
    public static boolean isBeneficiariesNameInput(String beneficiariesName) {
        if (StringUtils.isEmpty(beneficiariesName)) {
            ToastUtils.showToast(getStringResource(R.string.hint_input_beneficiaries_name));
            return false;
        } else if (beneficiariesName.length() > 10) {
            ToastUtils.showToast("名字不符合格式");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 方法描述：年龄检验
     *
     * @param beneficiariesAge
     * @return 返回检验是否通过
     */
    public static boolean isBeneficiariesAgeInput(String beneficiariesAge) {
        if (StringUtils.isEmpty(beneficiariesAge)) {
            ToastUtils.showToast(getStringResource(R.string.hint_input_beneficiaries_age));
            return false;
        } else {
            try {
                // Non-numeric text such as "abc" or "1.5" throws NumberFormatException, which is
                // caught below with the same toast; accepted ages run from 1 to 120 inclusive.
                int age = Integer.valueOf(beneficiariesAge);
                if (age > 120 || age < 1) {
                    ToastUtils.showToast("年龄输入不正确");
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {
                ToastUtils.showToast("年龄输入不正确");
                return false;
            }
        }
    }

    /**
     * 方法描述：性别检验
     *
     * @param beneficiariesSex
     * @return 返回检验是否通过
     */
    public static boolean isSexInput(String beneficiariesSex) {
        if (StringUtils.isEmpty(beneficiariesSex)) {
            ToastUtils.showToast("请选择性别");
            return false;
        } else {
            // Only the exact strings 男 and 女 pass; any other value gets the same prompt as an
            // empty one.
            if ("男".equals(beneficiariesSex) || "女".equals(beneficiariesSex)) {
                return true;
            } else {
                ToastUtils.showToast("请选择性别");
                return false;
            }
        }
    }

    public static boolean isPhoneNum(String telNumber) {
        if (StringUtils.isEmpty(telNumber)) {
            ToastUtils.showToast(getStringResource(R.string.hint_input_phone_num));
            return false;
        } else if (telNumber.length() != 11) {
            ToastUtils.showToast("手机号输入不正确");
            return false;
        } else {
            return true;
        }
    }

    public static boolean isTitleFormat(String title, int type) {

        if (StringUtils.isEmpty(title)) {
            ToastUtils.showToast("请输入标题");
            return false;
        } else if (type != 0 && title.length() > 20) {
            ToastUtils.showToast("标题不能超过20字");
            return false;
        }
        return true;
    }

    /**
     * 银行卡号 15位或19位
     */
    public static boolean isCardCodeFormat(String cardCode) {
        if (StringUtils.isEmpty(cardCode)) {
            ToastUtils.showToast("请输入银行卡号");
            return false;
        }

        // A first digit 1-9 followed by 14 or 18 digits gives 15 or 19 digits in all; a 16-digit
        // number fails.
        Pattern pattern = Pattern.compile(CARD_CODE_FORMAT);
        Matcher matcher = pattern.matcher(cardCode);
        if (!matcher.matches()) {
            ToastUtils.showToast("银行卡号输入不正确");
            return false;
        }
        return true;
    }

    /**
     * 专业
     */
    public static boolean isMajorFormat(String major) {

        if (StringUtils.isEmpty(major)) {
            ToastUtils.showToast("请输入专业");
            return false;
        }
        return true;
    }
}

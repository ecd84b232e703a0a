/*
 * Holds one nested DataBean with two strings, a bank card and an opening bank; getData returns
 * null if unset.
 */
package com.fendelix.ddsx.model;

public class EncashBankInfoModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String bank_card;
        private String open_bank;

        public String getBank_card() {
            return bank_card;
        }

        public String getOpen_bank() {
            return open_bank;
        }
    }
}

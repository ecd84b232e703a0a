package com.fendelix.ddsx.model;

/**
 * Reply of getStudentFundDetail: the same shape as a loan's detail.
 */
public class FundDetailModel extends LoanDetailModel {
}

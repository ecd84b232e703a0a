package com.fendelix.ddsx.model;

/**
 * A row of the student fund list: the same shape as a student loan row.
 */
public class StudentFundDeatilModel extends StudentLoanDetailModel {
}

/*
 * Pairs a bank account type's display name with its code. toString returns the name, so a picker
 * that shows items by toString lists names, and the chosen item's code is read with
 * getBankAccountType.
 */
package com.gartatro.winmall.app.c.bean.yeepay;

/**
 * A bank account type of the YeePay registration picker.
 */
public class BankAccountTypeBean {

    private String bankAccountTypeName;
    private String bankAccountType;

    public BankAccountTypeBean(String bankAccountTypeName, String bankAccountType) {
        this.bankAccountTypeName = bankAccountTypeName;
        this.bankAccountType = bankAccountType;
    }

    public String getBankAccountTypeName() {
        return bankAccountTypeName;
    }

    public String getBankAccountType() {
        return bankAccountType;
    }

    @Override
    public String toString() {
        return bankAccountTypeName;
    }
}

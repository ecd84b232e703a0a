package com.fendelix.ddsx.model;

public class RegisterModel {
}

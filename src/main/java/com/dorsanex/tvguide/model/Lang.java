/*
 * Holds three unchecked Strings (code_alpha2, code_alpha3 and countryName), each null until its
 * setter runs. No constructor takes them, so they are filled one at a time.
 */
package com.dorsanex.tvguide.model;

public class Lang {
    private String code_alpha2;
    private String code_alpha3;
    private String countryName;

    public String getCode_alpha2() {
        return code_alpha2;
    }

    public String getCode_alpha3() {
        return code_alpha3;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCode_alpha2(String code_alpha2) {
        this.code_alpha2 = code_alpha2;
    }

    public void setCode_alpha3(String code_alpha3) {
        this.code_alpha3 = code_alpha3;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}

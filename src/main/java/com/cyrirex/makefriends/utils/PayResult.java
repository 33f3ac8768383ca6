/*
 * Parses the raw string once in the constructor and keeps only resultStatus and result; memo and
 * other keys are dropped, and a field stays null when its key is absent or the input is null.
 */
package com.cyrirex.makefriends.utils;

/**
 * Alipay's result string "resultStatus={9000};memo={...};result={...}" split into its parts.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int brace = part.indexOf("={");
            // Parts lacking "={" or a closing brace are skipped; for "resultStatus={9000}" brace
            // is 12, so the key is "resultStatus" and the value, from index 14 to before the last
            // brace, is "9000".
            if (brace < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, brace);
            String value = part.substring(brace + 2, part.length() - 1);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

/*
 * Carries a list of ReadBroadcast entries plus an over flag.
 */
package app.chat.model;

import framework.model.ApiResponseData;

import java.util.List;

public class ReadReceiptResult extends ApiResponseData {
    public boolean over;
    public List<ReadBroadcast> readMessageDTOS;
}

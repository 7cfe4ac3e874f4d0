package app.main.core.component.blanknote.model;

import app.core.modules.base.model.BusinessValidityItem;
import framework.model.ApiResponseData;

import java.util.List;

/**
 * The choices of a blank-note complaint: the capital providers (finance) and the steps of the
 * process the complaint can be about.
 */
public class ComplaintModel extends ApiResponseData {
    public List<BusinessValidityItem> financeList;
    public List<BusinessValidityItem> processList;
}

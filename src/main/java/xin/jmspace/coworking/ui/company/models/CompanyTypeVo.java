package xin.jmspace.coworking.ui.company.models;

import java.util.List;

/**
 * A company category group as company/type answers it: its name and its selectable children.
 */
public class CompanyTypeVo {
    private String categoryName;
    private List<ChildCompayCategoryBean> childCompayCategory;

    public String getCategoryName() {
        return categoryName;
    }

    public List<ChildCompayCategoryBean> getChildCompayCategory() {
        return childCompayCategory;
    }
}

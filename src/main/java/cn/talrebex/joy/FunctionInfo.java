package cn.talrebex.joy;

public final class FunctionInfo {
	final FunctionActivity activity;
    private String label;
    private int iconRes;
    
    /**
     * labelRes is a string id that is resolved to the label once, here.
     */
    public FunctionInfo(FunctionActivity activity, int iconRes, int labelRes){
        this.activity = activity;
        this.iconRes = iconRes;
        label = activity.context.getString(labelRes);
    }

    public final String getLabel(){
        return label;
    }

    public final int getIconRes(){
        return iconRes;
    }    
}

package cn.talrebex.joy;

public final class FunctionInfo {
	final FunctionActivity activity;
    private String label;
    private int iconRes;
    
    /**
     * i is the icon resource id. it is a string id that is resolved to the label once, here.
     */
    public FunctionInfo(FunctionActivity functionactivity, int i, int it){
    	super();
        activity = functionactivity;
        iconRes = i;
        label = functionactivity.context.getString(it);
    }

    public final String getLabel(){
        return label;
    }

    public final int getIconRes(){
        return iconRes;
    }    
}

package com.elvenor.advlib.__remote__.ui.banner.json2view.bean;

import java.util.List;

/**
 * One view of a JSON layout. Sizes are in dp; -1 is match_parent and -2 wrap_content.
 */
public class JsonStyleBean {
    public String type;
    public String name;
    public int width = -1;
    public int height = -2;
    public boolean vertical;
    public String text;
    public int textSize;
    public String textColor;
    public String background;
    public boolean enabled = true;
    public List<JsonStyleBean> children;
}

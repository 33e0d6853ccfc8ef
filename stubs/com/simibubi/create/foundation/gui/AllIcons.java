// Stand-in for Create's AllIcons (painted as the letter after "I_").
package com.simibubi.create.foundation.gui;

public enum AllIcons { I_REFRESH, I_CONFIRM }

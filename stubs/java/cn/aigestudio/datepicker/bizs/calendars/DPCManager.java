// Stand-in for DPCManager of the AigeStudio DatePicker (cn.aigestudio.datepicker.bizs.calendars),
// which no registry serves: the process-wide holder of the days ("yyyy-M-d") the month view
// decorates, one list drawn through DPDecor.drawDecorBG (setDecorBG) and one through
// DPDecor.drawDecorTL (setDecorTL). Each call replaces its list.
package cn.aigestudio.datepicker.bizs.calendars;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DPCManager {

    private static DPCManager instance;

    private final Set<String> decorBG = new HashSet<>();
    private final Set<String> decorTL = new HashSet<>();

    public static synchronized DPCManager getInstance() {
        if (instance == null) {
            instance = new DPCManager();
        }
        return instance;
    }

    public void setDecorBG(List<String> days) {
        decorBG.clear();
        if (days != null) decorBG.addAll(days);
    }

    public void setDecorTL(List<String> days) {
        decorTL.clear();
        if (days != null) decorTL.addAll(days);
    }

    /** Read by the month view when it draws a day. */
    public boolean hasDecorBG(String day) {
        return decorBG.contains(day);
    }

    /** Read by the month view when it draws a day. */
    public boolean hasDecorTL(String day) {
        return decorTL.contains(day);
    }
}

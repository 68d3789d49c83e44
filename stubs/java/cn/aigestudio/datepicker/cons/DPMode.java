// Stand-in for DPMode of the AigeStudio DatePicker (cn.aigestudio.datepicker.cons), which no
// registry serves: the pick mode; callers use SINGLE (one day at a time).
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    SINGLE
}

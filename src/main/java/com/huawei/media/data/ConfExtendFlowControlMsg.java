/*
 * Keeps a flow-control report received as XML. parseXml stores the text of the flow_control_report
 * tag as a string and then calls ParseReport. The TCP latency, jitter, rate and delay values are
 * exposed through getters and start at 0.
 */
package com.huawei.media.data;

/**
 * 流控信息的数据管理类<br/>
 */
public class ConfExtendFlowControlMsg extends ConfExtendMsg
{
    /**
     * Raw report text, which is null until the first successful parse.
     */
    private String  flowControlReport;
    
    private int     tcpLatency   = 0;
    
    private int     tcpJitter    = 0;
    
    private int     tcpSendRate  = 0;
    
    private int     tcpSendDelay = 0;
    
    private int     tcpRmtSendRate  = 0;
    
    private int     tcpRmtSendDelay = 0;
    
    public int getTcpSendRate()
    {
        return tcpSendRate;
    }
    
    public String getFlowControlReport()
    {
        return flowControlReport;
    }
    
    /**
     * 往返时延
     */
    public int getTcpLatency()
    {
        return tcpLatency;
    }
    
    /**
     * 抖动 
     */
    public int getTcpJitter()
    {
        return tcpJitter;
    }
    
    /**
     * TCP发送时延
     */
    public int getTcpSendDelay()
    {
        return tcpSendDelay;
    }
    
    /**
     * 对端速率
     */
    public int getTcpRmtSendRate()
    {
        return tcpRmtSendRate;
    }
    
    /**
     * 对端数据延时
     */
    public int getTcpRmtSendDelay()
    {
        return tcpRmtSendDelay;
    }
    
    @Override
    public void parseXml(String msgInfo,byte[] msgData)
    {
        ConfXmlParser xmlParser = new ConfXmlParser();
        if (xmlParser.parser(msgInfo) == true)
        {
            flowControlReport = xmlParser.getStringByTag("flow_control_report");
            
            // Runs after the string is stored, so it sees the new report.
            ParseReport();
        }
    }
    
    // 流控报告内容目前不做进一步解析
    private void ParseReport()
    {
    }
}

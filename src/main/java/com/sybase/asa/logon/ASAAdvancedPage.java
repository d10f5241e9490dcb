/*
 * Describes the advanced connection parameters shown in a property table. Each entry pairs a short
 * name, a long name, a localized description and a value type, and some also get enum choices,
 * units or a numeric range. The metadata array is built on first request, which happens during
 * init() when the base class builds its table. destroyUI drops the array, so a later request
 * rebuilds it. The connection-name entry is included only when the page is created with
 * showConnName set.
 */
package com.sybase.asa.logon;

import java.util.ArrayList;

public class ASAAdvancedPage extends AdvancedPageBase
{
    /**
     * Choices offered for the KRB entry, which also accepts typed values.
     */
    private static final String[] KRB_VALUES = new String[] {
        "YES", "NO", "SSPI"
    };

    /**
     * Choices for the LCLOSE entry; setEnumAllowsEdits is not called for that entry.
     */
    private static final String[] LCLOSE_VALUES = new String[] {
        "YES", "NO", "AUTO"
    };

    /**
     * Character set choices for the CS entry, which also accepts other typed values.
     */
    private static final String[] CS_VALUES = new String[] {
            "none", "Big5", "cp874", "cp932", "cp936", "cp949", "cp950",
            "cp1250", "cp1251", "cp1252", "cp1253", "cp1254", "cp1255",
            "cp1256", "cp1257", "EUC-JP", "EUC-KR", "GB2312", "ISO-8859-15",
            "UTF-8",
    };

    /**
     * Choices for the Node entry; setEnumAllowsEdits is not called for that entry.
     */
    private static final String[] NODETYPE_VALUES = new String[] {
            "direct", "copy", "mirror", "primary", "readonly"
    };

    //---------------------------------------------------------------
    // Member variables
    //---------------------------------------------------------------
    private boolean _showConnName;
    /**
     * Built by createProps in the order the entries are added, with the "(other)" entry last.
     */
    protected PropertyMetaData[] _props;

    //---------------------------------------------------------------
    // Public methods
    //---------------------------------------------------------------

   /**
     * Create a ASAAdvancedPage panel.
     */
    public ASAAdvancedPage(String name, boolean showConnName) {
        // _showConnName must be assigned before init() runs, because init builds the table through
        // getPropertyMetaData and createProps reads the flag. Setting it after init would leave
        // the CON entry out.
        super(name);
        _showConnName = showConnName;
        init();
    }

    /**
     * Return the meta data describing the connection pages properties.
     */
    public PropertyMetaData[] getPropertyMetaData() {
        // The first call builds the array, and later calls return that same array until destroyUI
        // clears it.
        if (_props == null )
            createProps();
        return _props;
    }

    public void destroyUI()
    {
        // release the property meta data
        _props = null;
        super.destroyUI();
    }

    //---------------------------------------------------------------
    // Protected methods
    //---------------------------------------------------------------

    protected void createProps() {
        // Meta data for connection properties.
        LogonResourcesBase bRes = LogonResourcesBase.getBundle();
        // 22 is only an initial capacity; the list grows if more entries are added.
        ArrayList props = new ArrayList(22);
        // APP - AppInfo
        props.add(new PropertyMetaData("APP", "AppInfo", bRes.get("APP"),
                PropertyMetaData.PropType.STRING));
        // Most descriptions are looked up by the short name; the Elevate, Escape and Node entries
        // use other resource keys.
        PropertyMetaData cs = new PropertyMetaData("CS", "CharSet",
                bRes.get("CS"), PropertyMetaData.PropType.ENUM);
        cs.setEnumAllowsEdits(true);
        cs.setEnumValues(CS_VALUES);
        props.add(cs);
        PropertyMetaData buffer = new PropertyMetaData("CBSIZE",
                "CommBufferSize", bRes.get("CBSIZE"),
                PropertyMetaData.PropType.INTEGER);
        buffer.setHasUnits(true);
        // CommBufferSize is bounded by 500 and 65535 and is shown with units.
        buffer.setValidRange(500L, 65535L);
        props.add(buffer);
        // COMP - Compress
        props.add(new PropertyMetaData("COMP", "Compress",
                bRes.get("COMP"), PropertyMetaData.PropType.BOOLEAN));
        // COMPTH - CompressionThreshold
        PropertyMetaData comprThreshold = new PropertyMetaData("COMPTH",
                "CompressionThreshold", bRes.get("COMPTH"),
                PropertyMetaData.PropType.INTEGER);
        comprThreshold.setHasUnits(true);
        // CompressionThreshold has a lower bound of 1 rather than 0, unlike IDLE and LTO.
        comprThreshold.setValidRange(1L, 32767L);
        props.add(comprThreshold);
        // CON - ConnectionName
        if (_showConnName) {
            // Present only when the page was built with showConnName true, so the array length
            // differs by one between the two cases.
            props.add(new PropertyMetaData("CON", "ConnectionName",
                    bRes.get("CON"), PropertyMetaData.PropType.STRING));
        }
        // DBS - DatabaseSwitches
        props.add(new PropertyMetaData("DBS", "DatabaseSwitches", bRes.get("DBS"),
                PropertyMetaData.PropType.STRING));
        // DMRF - DisableMultiRowFetch
        props.add(new PropertyMetaData("DMRF", "DisableMultiRowFetch", bRes.get("DMRF"),
                PropertyMetaData.PropType.BOOLEAN));
        // Elevate
        props.add(new PropertyMetaData("Elevate", "Elevate",
                bRes.get("ASA_ADV_ELEVATE_DESC"), PropertyMetaData.PropType.BOOLEAN));
        // ENP - EncodedPassword
        props.add(new PropertyMetaData("ENP", "EncodedPassword",
                bRes.get("ENP"), PropertyMetaData.PropType.PASSWORD));
        // Escape
        props.add(new PropertyMetaData("Escape", "Escape",
                bRes.get("ASA_ADV_ESCAPE_DESCRIPTION"), PropertyMetaData.PropType.STRING));
        // FORCE - ForceStart
        props.add(new PropertyMetaData("FORCE", "ForceStart", bRes.get("FORCE"),
                PropertyMetaData.PropType.BOOLEAN));
        // IDLE - Idle
        PropertyMetaData idle = new PropertyMetaData("IDLE", "Idle", bRes.get("IDLE"),
                PropertyMetaData.PropType.INTEGER);
        // IDLE and LTO share the bounds 0 and 32767 and are set without units, unlike CBSIZE,
        // COMPTH and PBUF.
        idle.setHasUnits(false);
        idle.setValidRange(0L, 32767L);
        props.add(idle);
        // KRB - Kerberos
        PropertyMetaData krb = new PropertyMetaData("KRB", "Kerberos",
                bRes.get("KRB"), PropertyMetaData.PropType.ENUM);
        // Unlike LCLOSE and Node, the Kerberos entry lets the user type a value that is not in the
        // list.
        krb.setEnumAllowsEdits(true);
        krb.setEnumValues(KRB_VALUES);
        props.add(krb);
        // LANG - Language
        props.add(new PropertyMetaData("LANG", "Language", bRes.get("LANG"),
                PropertyMetaData.PropType.STRING));

        // LCLOSE - LazyClose
        PropertyMetaData lclose = new PropertyMetaData("LCLOSE",
                "LazyClose", bRes.get("LCLOSE"), PropertyMetaData.PropType.ENUM);
        lclose.setEnumValues(LCLOSE_VALUES);
        props.add(lclose);

        // LTO - LivenessTimeout
        PropertyMetaData livenessTimeout = new PropertyMetaData("LTO",
                "LivenessTimeout", bRes.get("LTO"), PropertyMetaData.PropType.INTEGER);
        livenessTimeout.setHasUnits(false);
        livenessTimeout.setValidRange(0L, 32767L);
        props.add(livenessTimeout);
        // LOG - LogFile
        props.add(new PropertyMetaData("LOG", "LogFile", bRes.get("LOG"),
                PropertyMetaData.PropType.FILE));

        // Node - NodeType
        PropertyMetaData node = new PropertyMetaData("Node", "Nodetype",
                bRes.get("NODE"), PropertyMetaData.PropType.ENUM);
        // The long name is spelled "Nodetype". setInitialValue and valueChanged in
        // AdvancedPageBase compare names ignoring case, so "NodeType" still finds this entry.
        node.setEnumValues(NODETYPE_VALUES);
        props.add(node);

        // PBUF - PrefetchBuffer
        PropertyMetaData pbuf = new PropertyMetaData("PBUF",
                "PrefetchBuffer", bRes.get("PBUF"), PropertyMetaData.PropType.INTEGER);
        pbuf.setHasUnits(true);
        // PrefetchBuffer has the widest bounds on this page and is shown with units.
        pbuf.setValidRange(65536L, 8388608L);
        props.add(pbuf);

        // PROWS - PrefetchRows
        PropertyMetaData prefetch = new PropertyMetaData("PROWS",
                "PrefetchRows", bRes.get("PROWS"), PropertyMetaData.PropType.INTEGER);
        prefetch.setHasUnits(false);
        // PrefetchRows is bounded by 1 and 1000 and is shown without units.
        prefetch.setValidRange(1L, 1000L);
        props.add(prefetch);

        // RetryConnTO - RetryConnectionTimeout
        PropertyMetaData retryConn = new PropertyMetaData("RetryConnTO",
                "RetryConnectionTimeout", bRes.get("RetryConnTO"),
                PropertyMetaData.PropType.INTEGER);
        // No valid range is set for RetryConnTO, unlike the other integer entries on this page.
        retryConn.setHasUnits(false);
        props.add(retryConn);

        // (other)
        props.add(new PropertyMetaData("(other)", "(other)", bRes.get("(other)"),
                PropertyMetaData.PropType.STRING));
        // The typed toArray fills the presized array. The "(other)" entry added just before is
        // where AdvancedPageBase.setInitialValue collects parameters that match no other entry.
        _props = new PropertyMetaData[props.size()];
        _props = (PropertyMetaData[]) props.toArray(_props);
    }
}

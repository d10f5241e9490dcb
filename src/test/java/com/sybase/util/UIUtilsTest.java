/*
 * Checks the two start-up steps in UIUtils. installLookAndFeel makes Metal the current look and
 * feel and gives tables, table headers and option panes this package's UI delegates. setLocale
 * changes the JVM default locale and registers this package's number and date format providers
 * with the JRE. Both steps change JVM-wide state, and only the default locale is put back after
 * each test.
 */
package com.sybase.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import sun.util.locale.provider.LocaleProviderAdapter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The look-and-feel and locale set-up that every program runs first.
 */
class UIUtilsTest
{
    /**
     * JUnit makes a new instance for each test, so this field holds the locale from before that
     * test.
     */
    private final Locale _locale = Locale.getDefault();

    @AfterEach
    void restoreLocale()
    {
        Locale.setDefault(_locale);
    }

    @Test
    void installLookAndFeelSetsUpMetalWithTheProjectDelegates() throws Exception
    {
        SwingUtilities.invokeAndWait(UIUtils::installLookAndFeel);

        assertTrue(UIManager.getLookAndFeel() instanceof MetalLookAndFeel);
        SwingUtilities.invokeAndWait(() -> {
            JTable table = new JTable(2, 2);
            assertTrue(table.getUI() instanceof SybTableUI);
            assertTrue(table.getTableHeader().getUI() instanceof SybTableHeaderUI);
            // The delegates are checked on newly created components, which take their UI from the
            // installed look and feel.
            assertTrue(new JOptionPane().getUI() instanceof OptionPaneUI);
        });
    }

    @Test
    void setLocaleMarksTheDefaultAndInstallsTheFormatProviders()
    {
        UIUtils.setLocale("fr_FR");

        // The default locale gets the variant "sybase", while getLocale returns plain
        // Locale.FRANCE.
        assertEquals("fr_FR_sybase", Locale.getDefault().toString().replace("__", "_"));
        assertEquals(Locale.FRANCE, UIUtils.getLocale());
        // the first call puts the system's number and date formats into the JRE's locale data
        LocaleProviderAdapter jre = LocaleProviderAdapter.forJRE();
        assertTrue(jre.getDecimalFormatSymbolsProvider() instanceof SybDecimalFormatSymbolsProvider);
        assertTrue(jre.getDateFormatProvider() instanceof SybDateFormatProvider);
    }
}

package com.sybase.asa.planview;

/**
 * Plan texts in the form AccessPlan's SAX handler reads: a query with a root operator over a
 * nested-loops join of two scans.
 */
final class PlanTestData {

    private PlanTestData() {
    }

    private static String details(String text) {
        // The details are HTML escaped as entities. The XML parser then passes them as text
        // instead of nested elements.
        return "<details>&lt;table class=\"stats\"&gt;&lt;tr&gt;&lt;td&gt;" + text
                + "&lt;/td&gt;&lt;/tr&gt;&lt;/table&gt;</details><advanceddetails>&lt;table class=\"advanced\"&gt;&lt;tr&gt;&lt;td&gt;more&lt;/td&gt;&lt;/tr&gt;&lt;/table&gt;</advanceddetails>";
    }

    private static String scan(String table, String rows) {
        // Only rowCount varies between calls, so two plans built with different rows differ in the
        // scan of b alone.
        return "<operator ltype=\"Scan\" ptype=\"Sequential\" name=\"" + table + "\" sname=\"" + table
                + "\" lname=\"Table Scan\" tableName=\"" + table + "\" creatorName=\"DBA\" rowCount=\"" + rows
                + "\" percentCost=\"20\" runtime=\"0.2\">" + details("Scan of " + table)
                + "<tooltip>scan " + table + "</tooltip></operator>";
    }

    /** A plan of "SELECT ... FROM a JOIN b"; rowsB changes the row count of the scan of b. */
    static String plan(String rowsB) {
        // Four operators: root, join, then the scans of a and b as the join's children.
        return "<?xml version=\"1.0\"?>\n"
             + "<asaPlan validQuery=\"true\"><query name=\"Main Query\" isSubquery=\"false\">"
             + "<originalquery>SELECT * FROM a JOIN b ON a.x = b.x</originalquery>"
             + "<operator ltype=\"Root\" ptype=\"Root\" name=\"SELECT\" sname=\"SELECT\" lname=\"Root of the query\""
             + " rowCount=\"100\" percentCost=\"100\" runtime=\"1.0\">" + details("Root details")
             + "<operator ltype=\"Join\" ptype=\"NestedLoops\" name=\"JNL\" sname=\"JNL\" lname=\"Nested Loops Join\""
             + " rowCount=\"100\" percentCost=\"60\" runtime=\"0.6\">" + details("Join details")
             + scan("a", "10") + scan("b", rowsB)
             + "</operator></operator></query></asaPlan>";
    }

    /**
     * A plan of "SELECT ... FROM a" whose root uses the subquery of the given name, a scan of z;
     * with a filter, a filter above the scan uses a second subquery, "SubQ 2".
     */
    static String subqueryPlan(String name, boolean filter) {
        // With a filter, the main query gains one operator above the scan of a.
        String scan = scan("a", "10");
        if (filter) {
            scan = "<operator ltype=\"Filter\" ptype=\"Filter\" name=\"FILTER\" sname=\"FILTER\" lname=\"Filter\""
                 + " rowCount=\"5\" percentCost=\"10\" runtime=\"0.1\" subQueries=\"SubQ 2\">" + details("Filter details")
                 + scan + "</operator>";
        }
        return "<?xml version=\"1.0\"?>\n"
             + "<asaPlan validQuery=\"true\"><query name=\"Main Query\" isSubquery=\"false\">"
             + "<operator ltype=\"Root\" ptype=\"Root\" name=\"SELECT\" sname=\"SELECT\" lname=\"Root of the query\""
             + " rowCount=\"10\" percentCost=\"100\" runtime=\"0.2\" subQueries=\"" + name + "\">" + details("Root details")
             + scan + "</operator></query>"
             + "<query name=\"" + name + "\" isSubquery=\"true\">" + scan("z", "1") + "</query>"
             + (filter ? "<query name=\"SubQ 2\" isSubquery=\"true\">" + scan("y", "1") + "</query>" : "")
             + "</asaPlan>";
    }

    /** A plan of "SELECT ... FROM a": the root over one scan, without advanced details. */
    static String scanPlan() {
        // The reluctant pattern removes each advanceddetails element on its own. "." does not
        // match a newline, and none occurs inside these elements.
        return ("<?xml version=\"1.0\"?>\n"
             + "<asaPlan validQuery=\"true\"><query name=\"Main Query\" isSubquery=\"false\">"
             + "<operator ltype=\"Root\" ptype=\"Root\" name=\"SELECT\" sname=\"SELECT\" lname=\"Root of the query\""
             + " rowCount=\"10\" percentCost=\"100\" runtime=\"0.2\">" + details("Root details")
             + scan("a", "10") + "</operator></query></asaPlan>").replaceAll("<advanceddetails>.*?</advanceddetails>", "");
    }
}

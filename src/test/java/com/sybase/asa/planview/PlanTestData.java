package com.sybase.asa.planview;

/**
 * Plan texts in the form AccessPlan's SAX handler reads: a query with a root operator over a
 * nested-loops join of two scans.
 */
final class PlanTestData {

    private PlanTestData() {
    }

    private static String details(String text) {
        return "<details>&lt;table class=\"stats\"&gt;&lt;tr&gt;&lt;td&gt;" + text
                + "&lt;/td&gt;&lt;/tr&gt;&lt;/table&gt;</details><advanceddetails>&lt;table class=\"advanced\"&gt;&lt;tr&gt;&lt;td&gt;more&lt;/td&gt;&lt;/tr&gt;&lt;/table&gt;</advanceddetails>";
    }

    private static String scan(String table, String rows) {
        return "<operator ltype=\"Scan\" ptype=\"Sequential\" name=\"" + table + "\" sname=\"" + table
                + "\" lname=\"Table Scan\" tableName=\"" + table + "\" creatorName=\"DBA\" rowCount=\"" + rows
                + "\" percentCost=\"20\" runtime=\"0.2\">" + details("Scan of " + table)
                + "<tooltip>scan " + table + "</tooltip></operator>";
    }

    /** A plan of "SELECT ... FROM a JOIN b"; rowsB changes the row count of the scan of b. */
    static String plan(String rowsB) {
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

    /** A plan of "SELECT ... FROM a": the root over one scan, without advanced details. */
    static String scanPlan() {
        return ("<?xml version=\"1.0\"?>\n"
             + "<asaPlan validQuery=\"true\"><query name=\"Main Query\" isSubquery=\"false\">"
             + "<operator ltype=\"Root\" ptype=\"Root\" name=\"SELECT\" sname=\"SELECT\" lname=\"Root of the query\""
             + " rowCount=\"10\" percentCost=\"100\" runtime=\"0.2\">" + details("Root details")
             + scan("a", "10") + "</operator></query></asaPlan>").replaceAll("<advanceddetails>.*?</advanceddetails>", "");
    }
}

<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<!-- FNC=7: the event was submitted and its effects kept -->
<xsl:template match="/response/event_submitted">
<xsl:variable name="sub" select="subset/@id"/>
<xsl:variable name="beh" select="behaviour/@id"/>
<html><head><title>ModelScope: event submitted</title></head><body>
<h1>Event <xsl:value-of select="event/@name"/> submitted</h1>
<p>Submitted against <xsl:value-of select="behaviour/@name"/><xsl:text> </xsl:text><xsl:value-of select="instance/@id"/>: <xsl:value-of select="instance/@name"/> in subset <xsl:value-of select="subset/@name"/>.</p>
<p><a href="/modelscope?FNC=4&amp;SUB={$sub}&amp;BEH={$beh}&amp;OBJ={instance/@id}">Events</a>
 | <a href="/modelscope?FNC=2&amp;SUB={$sub}&amp;BEH={$beh}">Instances of <xsl:value-of select="behaviour/@name"/></a>
 | <a href="/modelscope?FNC=0">Subsets</a></p>
</body></html>
</xsl:template>
</xsl:stylesheet>

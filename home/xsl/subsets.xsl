<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<!-- FNC=0: the model's subsets, each leading to its behaviours (FNC=1) -->
<xsl:template match="/response">
<html><head><title>ModelScope: <xsl:value-of select="modelName"/></title></head><body>
<h1>Model <xsl:value-of select="modelName"/></h1>
<h2>Subsets</h2>
<ul>
<xsl:for-each select="subsets/subset">
<li><a href="/modelscope?FNC=1&amp;SUB={@id}"><xsl:value-of select="@name"/></a></li>
</xsl:for-each>
</ul>
</body></html>
</xsl:template>
</xsl:stylesheet>

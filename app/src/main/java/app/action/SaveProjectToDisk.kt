/*
 * Action value naming a project, an export size and a file type; equality checks each field in
 * turn, and the hash folds all three with factor 31.
 */
package app.action

import app.export.FileType
import app.model.SizeBits

class SaveProjectToDisk(val projectName: String, val exportSize: Long, val fileType: FileType) : ColorValue2
{
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is SaveProjectToDisk -> false
        projectName != other.projectName -> false
        exportSize != other.exportSize -> false
        fileType != other.fileType -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = projectName.hashCode()
        result = 31 * result + exportSize.hashCode()
        result = 31 * result + fileType.hashCode()
        return result
    }

    override fun toString(): String {
        // Only this string passes exportSize through SizeBits.h; equality and hashing use the raw
        // Long.
        return "SaveProjectToDisk(projectName=$projectName, exportSize=${SizeBits.h(exportSize)}, fileType=$fileType)"
    }
}

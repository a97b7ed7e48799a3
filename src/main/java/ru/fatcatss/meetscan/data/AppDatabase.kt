package ru.fatcatss.meetscan.data

import androidx.room.RoomDatabase

/** The app's Room database (stored scans). */
abstract class AppDatabase : RoomDatabase()

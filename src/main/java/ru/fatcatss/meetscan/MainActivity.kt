package ru.fatcatss.meetscan

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The program's start: shows the screen of the last route on the back stack. */
class MainActivity : ComponentActivity() {
    /** Route names; the last one is the screen shown. */
    val backStack: MutableState<List<String>> = mutableStateOf(listOf("calendar"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                Surface {
                    BackHandler(backStack.value.size > 1) { backStack.value = backStack.value.dropLast(1) }
                    Text(backStack.value.last())
                }
            }
        }
    }
}

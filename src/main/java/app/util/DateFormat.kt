package app.util

/** An ISO time such as "2024-05-01T12:30:00Z" shown as "2024-05-01 12:30". */
fun formatCreatedAt(createdAt: String): String =
    createdAt.replace('T', ' ').take(16)
